/*
 * Connects the views of a PlantListActivity screen to that activity's fields and sends taps on
 * eight of those views to its handler methods. The constructor finds each view by id under a root
 * view, casts it to the field's type, stores it on the activity and, where a handler exists,
 * attaches a debouncing click listener. unbind() undoes this: it clears the activity's view
 * fields, detaches the listeners and can run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value means the bindings were
   * already released.
   */
  private PlantListActivity target;

  /**
   * This field and the seven like it below keep each view that got a click listener, so unbind()
   * can detach the listener from that same view instance.
   */
  private View view2131296313;

  private View view2131297216;

  private View view2131296311;

  private View view2131296783;

  private View view2131297020;

  private View view2131297030;

  private View view2131296681;

  private View view2131296735;

  @UiThread
  public PlantListActivity_ViewBinding(PlantListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantListActivity_ViewBinding(final PlantListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, using the quoted field and method text,
    // when the id is absent; castView throws the same way when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    // All DebouncingOnClickListener instances share one enabled flag, so a second tap on any of
    // these views is dropped until the main thread re-enables clicks after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // Views with no click handler are found and cast in one step and get no stored view field,
    // because unbind() has no listener to remove from them.
    target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", PullToRefreshListView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lySort, "field 'lySort' and method 'toSort'");
    target.lySort = Utils.castView(view, R.id.lySort, "field 'lySort'", LinearLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSort();
      }
    });
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.lyFilterList = Utils.findRequiredViewAsType(source, R.id.lyFilterList, "field 'lyFilterList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", SubTextView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    // This id comes from the configlib module's R class rather than from the igssbusiness R used
    // for the other views.
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.lyFilter, "field 'lyFilter' and method 'onFilter'");
    target.lyFilter = Utils.castView(view, R.id.lyFilter, "field 'lyFilter'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyMode, "field 'lyMode' and method 'changeMode'");
    target.lyMode = Utils.castView(view, R.id.lyMode, "field 'lyMode'", LinearLayout.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantListActivity target = this.target;
    // Calling unbind() a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views after the binding is
    // released.
    target.btnBack = null;
    target.tvSearch = null;
    target.btnAdd = null;
    target.lvPlant = null;
    target.tvSort = null;
    target.lySort = null;
    target.tvCondition = null;
    target.lyCondition = null;
    target.lyFilterList = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.lyBottom = null;
    target.lyRight = null;
    target.drawerLayout = null;
    target.lyFilter = null;
    target.tvMode = null;
    target.lyMode = null;

    // Listeners are removed before each stored view is nulled, because once the field is cleared
    // the view can no longer be reached.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
