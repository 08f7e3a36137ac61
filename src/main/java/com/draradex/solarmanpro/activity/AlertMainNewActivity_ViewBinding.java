/*
 * Binds the views of AlertMainNewActivity by looking each one up in a source view tree and storing
 * it in the activity's fields. It also connects clicks on the plant, device and back views to the
 * activity's toPlant, toDevice and onBack methods. The one-argument constructor uses the window's
 * decor view as that source. The three clickable views are also kept in this object's own fields
 * so unbind can detach their listeners. unbind nulls every bound field and works only once,
 * because a second call finds target already null and throws.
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

public class AlertMainNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set by the constructor and cleared by unbind,
   * so null here means the bindings have already been released.
   */
  private AlertMainNewActivity target;

  /**
   * Holds the tvPlant view so unbind can remove the click listener set on it.
   */
  private View view2131297170;

  /**
   * Holds the tvDevice view so unbind can remove the click listener set on it.
   */
  private View view2131297063;

  /**
   * Holds the btnBack view so unbind can remove the click listener set on it.
   */
  private View view2131296313;

  @UiThread
  public AlertMainNewActivity_ViewBinding(AlertMainNewActivity target) {
    // The decor view covers everything set through setContentView, so the layout must already be
    // inflated; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertMainNewActivity_ViewBinding(final AlertMainNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvAlertType = Utils.findRequiredViewAsType(source, R.id.tvAlertType, "field 'tvAlertType'", SubTextView.class);
    // One lookup serves both the field and the listener. The description names both, so an error
    // about a missing view points at the field and at the method that depends on it.
    view = Utils.findRequiredView(source, R.id.tvPlant, "field 'tvPlant' and method 'toPlant'");
    target.tvPlant = Utils.castView(view, R.id.tvPlant, "field 'tvPlant'", SubTextView.class);
    view2131297170 = view;
    // A debouncing listener is used so a rapid repeat tap does not call toPlant twice. The
    // anonymous class captures target, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlant();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDevice, "field 'tvDevice' and method 'toDevice'");
    target.tvDevice = Utils.castView(view, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The views from here on are bound without listeners. Each lookup still fails if the id is
    // absent or the view is not of the stated class.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    // This id belongs to the com.draradex.rxwidget module's R class, so the title view must come from
    // a layout using that module's id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertMainNewActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertType = null;
    target.tvPlant = null;
    target.tvDevice = null;
    target.btnBack = null;
    target.ivStatus = null;
    target.tvTitle = null;
    target.btnMore = null;
    target.rlTitle = null;
    target.toolbar = null;
    target.tvAlertLevel = null;
    target.tvScope = null;
    target.tvDate = null;
    target.tab = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.customViewPager = null;
    target.lyRoot = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable once unbind returns.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
