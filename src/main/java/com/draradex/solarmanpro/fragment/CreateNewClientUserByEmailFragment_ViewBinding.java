/*
 * Attaches a CreateNewClientUserByEmailFragment to its layout. For each of five views, the
 * constructor stores it in the fragment field and registers a TextWatcher whose afterTextChanged
 * forwards to onAfterTextChange. For tvRole it also adds a debounced click listener that calls
 * onSelectRole. The views and watchers are held here so unbind can remove exactly the listeners it
 * added, then null the fragment's fields and its own. The constructor must run before unbind, and
 * unbind can succeed only once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewClientUserByEmailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to reject a second call.
   */
  private CreateNewClientUserByEmailFragment target;

  /**
   * Each view is paired with its watcher because removeTextChangedListener needs the same instance
   * that was added.
   */
  private View etNameView;

  private TextWatcher etNameTextWatcher;

  private View etEmailView;

  private TextWatcher etEmailTextWatcher;

  private View etAccountView;

  private TextWatcher etAccountTextWatcher;

  private View etPwdView;

  private TextWatcher etPwdTextWatcher;

  private View tvRoleView;

  private TextWatcher tvRoleTextWatcher;

  /**
   * Runs on the UI thread; a missing id makes Utils fail with the quoted text, which names both
   * the field and the handler that needed the view.
   */
  @UiThread
  public CreateNewClientUserByEmailFragment_ViewBinding(final CreateNewClientUserByEmailFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etName, "field 'mETName' and method 'onAfterTextChange'");
    target.mETName = Utils.castView(view, R.id.etName, "field 'mETName'", SubEditText.class);
    etNameView = view;
    // Only afterTextChanged does work; the other two callbacks stay empty because the fragment
    // listens with AFTER_TEXT_CHANGED.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEmail, "field 'mETEmail' and method 'onAfterTextChange'");
    target.mETEmail = Utils.castView(view, R.id.etEmail, "field 'mETEmail'", SubEditText.class);
    etEmailView = view;
    etEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'mETAccount' and method 'onAfterTextChange'");
    target.mETAccount = Utils.castView(view, R.id.etAccount, "field 'mETAccount'", SubEditText.class);
    etAccountView = view;
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPWD, "field 'mETPWD' and method 'onAfterTextChange'");
    // etPWD is bound as SubTextView, not SubEditText, unlike the other input fields.
    target.mETPWD = Utils.castView(view, R.id.etPWD, "field 'mETPWD'", SubTextView.class);
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'mTVRole', method 'onSelectRole', and method 'onAfterTextChange'");
    target.mTVRole = Utils.castView(view, R.id.tvRole, "field 'mTVRole'", SubTextView.class);
    tvRoleView = view;
    // tvRole carries two handlers: the debounced click opens role selection, and the watcher below
    // reacts when that selection's text is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRole();
      }
    });
    tvRoleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvRoleTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewClientUserByEmailFragment target = this.target;
    // Capture, check and clear target before anything else, so a repeated unbind throws instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from reaching views of a layout it no longer owns.
    target.mETName = null;
    target.mETEmail = null;
    target.mETAccount = null;
    target.mETPWD = null;
    target.mTVRole = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // The removal just above must use this same watcher instance, so the field is nulled only
    // afterwards.
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    // tvRole is the only view with both a click listener and a watcher, so both are detached.
    tvRoleView.setOnClickListener(null);
    ((TextView) tvRoleView).removeTextChangedListener(tvRoleTextWatcher);
    tvRoleTextWatcher = null;
    tvRoleView = null;
  }
}
