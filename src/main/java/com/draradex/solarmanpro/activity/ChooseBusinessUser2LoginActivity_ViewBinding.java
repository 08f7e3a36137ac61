/*
 * Wires the views of ChooseBusinessUser2LoginActivity into its fields and sends clicks on back,
 * login, previous and next to its methods; unbind undoes all of it. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any root it is given. Each
 * lookup throws, naming the field or method, if the id is absent from that root. The click views
 * are also held in their own fields so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Binds the business carousel, its previous/next buttons, the org texts and the login button of
 * ChooseBusinessUser2LoginActivity.
 */
public class ChooseBusinessUser2LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ChooseBusinessUser2LoginActivity target;

  /**
   * Kept apart from target.btnBack so its listener can still be removed after that field is
   * nulled.
   */
  private View btnBackView;

  private View btnLoginView;

  /**
   * toPrevious and toNext have no field in the activity, so these are the only references kept to
   * those two views.
   */
  private View toPreviousView;

  private View toNextView;

  @UiThread
  public ChooseBusinessUser2LoginActivity_ViewBinding(ChooseBusinessUser2LoginActivity target) {
    // The decor view holds the whole window, so the activity's content view must already be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBusinessUser2LoginActivity_ViewBinding(final ChooseBusinessUser2LoginActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the rxwidget module's R class rather than this app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // One view is both a field and a click target, so it is looked up once, then cast and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.lyOrg = Utils.findRequiredViewAsType(source, R.id.lyOrg, "field 'lyOrg'", LinearLayout.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.lyIndication = Utils.findRequiredViewAsType(source, R.id.lyIndication, "field 'lyIndication'", LinearLayout.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SubButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // Only a method is bound here, so the view is found but never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.toPrevious, "method 'toPrevious'");
    toPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.toNext, "method 'toNext'");
    toNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBusinessUser2LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above catches any re-entry.
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.customViewPager = null;
    target.lyOrg = null;
    target.tvBusiness = null;
    target.tvType = null;
    target.lyIndication = null;
    target.mIv1 = null;
    target.btnLogin = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    toPreviousView.setOnClickListener(null);
    toPreviousView = null;
    toNextView.setOnClickListener(null);
    toNextView = null;
  }
}
