/*
 * Finds fourteen views in a root view, assigns them to the activity's fields, and connects the two
 * buttons to onBack and onMore. Any missing id or wrong view type makes the constructor throw.
 * Only the two clickable views are kept in this object, so that unbind can remove their listeners
 * after clearing the activity's fields. A second unbind throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;

public class DeviceMainNewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks this binding as spent.
   */
  private DeviceMainNewActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnBackView;

  private View btnMoreView;

  @UiThread
  public DeviceMainNewActivity_ViewBinding(DeviceMainNewActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMainNewActivity_ViewBinding(final DeviceMainNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // A click is ignored while an earlier click is still waiting for the main thread, so repeated
    // taps do not call onBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    // tvTitle is resolved through another library's R class, so the layout must include a view
    // with that library's id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tvDeviceSn, "field 'tvDeviceSn'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // The remaining views have no click method, so lookup and cast happen in one call and no raw
    // View is stored.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMainNewActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it no longer holds the view hierarchy. Activity
    // code must not use these fields afterwards.
    target.btnBack = null;
    target.ivStatus = null;
    target.tvTitle = null;
    target.btnMore = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.tvDeviceSn = null;
    target.tvUpdateDate = null;
    target.tab = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.customViewPager = null;
    target.lyRoot = null;
    target.tvSystem = null;

    // Detaching each listener releases the anonymous listener's hold on the activity before the
    // stored view reference is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
