/*
 * Wires PlantAlertListActivity's views into its fields, routes three of them to its click
 * handlers, and can undo it all. The constructor finds each required view under a root view and
 * casts it to the field's type. For the three clickable views it also keeps the view in this
 * object, so that unbind can detach their listeners after the target's fields are cleared. unbind
 * may run only once: a second call finds no target and throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the back button, alert list and condition bar of PlantAlertListActivity.
 */
public class PlantAlertListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private PlantAlertListActivity target;

  /**
   * The clickable views are also kept here, because unbind nulls the target's fields before it
   * removes their listeners.
   */
  private View btnBackView;

  private View tvSearchView;

  private View tvTimeRangeView;

  @UiThread
  public PlantAlertListActivity_ViewBinding(PlantAlertListActivity target) {
    // With only an activity, the search root is the window's decor view, so ids are looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantAlertListActivity_ViewBinding(final PlantAlertListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // A debouncing listener ignores a further click that arrives right after one it has just
    // handled, so a double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // lvAlert and lyCondition take no click handler, so no view is kept for them.
    target.lvAlert = Utils.findRequiredViewAsType(source, R.id.lvAlert, "field 'lvAlert'", PullToRefreshListView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeRange, "field 'tvTimeRange' and method 'onTimeRange'");
    target.tvTimeRange = Utils.castView(view, R.id.tvTimeRange, "field 'tvTimeRange'", SubTextView.class);
    tvTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeRange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAlertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws above instead of working on
    // released views.
    this.target = null;

    target.btnBack = null;
    target.lvAlert = null;
    target.lyCondition = null;
    target.tvSearch = null;
    target.tvTimeRange = null;

    // This uses the kept views rather than the target's fields, which are already null here.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvTimeRangeView.setOnClickListener(null);
    tvTimeRangeView = null;
  }
}
