/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each required view by id
 * in the given root, casts it and writes it into the activity's fields. For six of these it also
 * attaches a debouncing click listener that calls the matching activity method. unbind reverses
 * this: it nulls the activity's fields and removes the six listeners. A second unbind throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Binds the login form, its type switch, the hidden check group and the bottom links of
 * LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These six views are kept only so unbind can remove their click listeners.
   */
  private View tvPhoneView;

  private View mBtnLoginView;

  private View tvLoginProblemView;

  private View tvRegisterView;

  private View tvLanguageView;

  private View ivBackView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tvApp, "field 'tvApp'", SubTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rgLogin, "field 'rgLogin'", RadioGroupLinear.class);
    target.rBtnEmail = Utils.findRequiredViewAsType(source, R.id.rBtnEmail, "field 'rBtnEmail'", RadioButton.class);
    target.rBtnPhone = Utils.findRequiredViewAsType(source, R.id.rBtnPhone, "field 'rBtnPhone'", RadioButton.class);
    target.rBtnUserName = Utils.findRequiredViewAsType(source, R.id.rBtnUserName, "field 'rBtnUserName'", RadioButton.class);
    // Found and cast in two steps because the plain view is also needed to attach the listener and
    // to keep for unbind.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    tvPhoneView = view;
    // Butter Knife's debouncing listener drops a click that comes in before the previous click's
    // frame has passed, so a double tap sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    // The field name differs from the layout id: etName binds to mEtAccount and etPsw to mEtPwd.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtAccount'", SubEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'mEtPwd'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", SubButton.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    // This id comes from the com.hiflying library's R class, not the app's.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lyCheck = Utils.findRequiredViewAsType(source, R.id.lyCheck, "field 'lyCheck'", LinearLayout.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroup.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLoginProblem, "field 'tvLoginProblem' and method 'onLoginProblem'");
    target.tvLoginProblem = Utils.castView(view, R.id.tvLoginProblem, "field 'tvLoginProblem'", SubTextView.class);
    tvLoginProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProblem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", SubTextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onLanguage'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
    // ivBack is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.tvApp = null;
    target.tvVersion = null;
    target.rgLogin = null;
    target.rBtnEmail = null;
    target.rBtnPhone = null;
    target.rBtnUserName = null;
    target.tvPhone = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mIv1 = null;
    target.scrollView = null;
    target.lyCheck = null;
    target.rgCheck = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.lyBottom = null;
    target.tvLoginProblem = null;
    target.tvRegister = null;
    target.tvLanguage = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    tvLoginProblemView.setOnClickListener(null);
    tvLoginProblemView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
