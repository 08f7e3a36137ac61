/*
 * Attaches the views of a BusinessFragment inflated under a source view to the fragment's fields,
 * and sends debounced clicks on the add button to the fragment's onAdd. The constructor looks up
 * each view by id, and a missing view or a wrong type throws at bind time rather than leaving a
 * null field. unbind reverses the work by clearing every assigned field and the click listener. It
 * can run only once per instance, because the target reference is the marker of whether bindings
 * are still live.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to refuse a
   * second call.
   */
  private BusinessFragment target;

  /**
   * Kept apart from target.btnAdd so unbind can still reach the view and detach its listener after
   * the fragment fields are nulled.
   */
  private View btnAddView;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TintToolbar.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewpager, "field 'customViewPager'", CustomViewPager.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // Looked up untyped once so the same instance becomes both the field value and the click
    // source; the description names both uses so a lookup failure reports each of them.
    View view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // tvTitle is looked up with the id from com.draradex.rxwidget's R class, not this module's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing, so double cleanup
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.customViewPager = null;
    target.lvRight = null;
    target.drawerLayout = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.btnAdd = null;
    target.tvTitle = null;

    // Detaching the listener stops later clicks from calling onAdd on a fragment whose bindings
    // are already cleared.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
