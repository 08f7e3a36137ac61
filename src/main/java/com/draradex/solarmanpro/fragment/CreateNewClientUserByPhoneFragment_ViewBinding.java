/*
 * Connects a CreateNewClientUserByPhoneFragment to six views found under a source view, using the
 * ButterKnife Unbinder contract. The constructor looks up each view by id, casts it into a field
 * of the fragment, and attaches listeners. Five of the views have a TextWatcher whose
 * afterTextChanged calls the fragment's single onAfterTextChange method. Two views have a
 * debounced click listener that calls the fragment's onClick. unbind() reverses all of this once,
 * and a second call throws.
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

public class CreateNewClientUserByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); that call sets it to null, which is how a
   * repeat call is detected.
   */
  private CreateNewClientUserByPhoneFragment target;

  /**
   * Each view and watcher is kept here because unbind() needs the same watcher instances to detach
   * them from the same views.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View tvCodeView;
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View etPWDView;
  private TextWatcher etPWDTextWatcher;
  private View tvRoleView;
  private TextWatcher tvRoleTextWatcher;

  @UiThread
  public CreateNewClientUserByPhoneFragment_ViewBinding(CreateNewClientUserByPhoneFragment target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the field and the method tied to this id, so a lookup or cast
    // failure can report which binding failed.
    view = Utils.findRequiredView(source, R.id.etName, "field 'mETName' and method 'onAfterTextChange'");
    target.mETName = Utils.castView(view, R.id.etName, "field 'mETName'", SubEditText.class);
    etNameView = view;
    // Only afterTextChanged does anything. The other two callbacks are required by the interface
    // and are left empty.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every watcher passes just the Editable, so the fragment cannot tell from the argument
        // alone which of the five fields changed.
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'mTVCode' and method 'onClick'");
    target.mTVCode = Utils.castView(view, R.id.tvCode, "field 'mTVCode'", SubTextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener runs doClick only for the first click in a rapid burst, so
    // repeated taps do not call onClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'mETPhone' and method 'onAfterTextChange'");
    target.mETPhone = Utils.castView(view, R.id.etPhone, "field 'mETPhone'", SubEditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'mETAccount' and method 'onAfterTextChange'");
    target.mETAccount = Utils.castView(view, R.id.etAccount, "field 'mETAccount'", SubEditText.class);
    etAccountView = view;
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPWD, "field 'mETPWD' and method 'onAfterTextChange'");
    target.mETPWD = Utils.castView(view, R.id.etPWD, "field 'mETPWD'", SubTextView.class);
    etPWDView = view;
    etPWDTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPWDTextWatcher);
    // tvRole is the one view with both a click listener and a text watcher. Both are attached to
    // the same view, and unbind() later removes both.
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'mTVRole', method 'onClick', and method 'onAfterTextChange'");
    target.mTVRole = Utils.castView(view, R.id.tvRole, "field 'mTVRole'", SubTextView.class);
    tvRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This watcher is not cleared by setOnClickListener(null), so unbind() must remove it on its
    // own.
    tvRoleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(tvRoleTextWatcher);
  }

  /**
   * Must be called at most once, after the constructor. It clears the fragment's view fields and
   * removes every listener attached in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateNewClientUserByPhoneFragment target = this.target;
    // A second call finds target null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the teardown, so a nested or repeated call fails fast
    // at the check above.
    this.target = null;

    // Nulling these fields stops the fragment from keeping references to views that have been
    // unbound.
    target.mETName = null;
    target.mTVCode = null;
    target.mETPhone = null;
    target.mETAccount = null;
    target.mETPWD = null;
    target.mTVRole = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    // tvCode has no text watcher, so clearing its click listener is enough.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPWDView).removeTextChangedListener(etPWDTextWatcher);
    etPWDTextWatcher = null;
    etPWDView = null;
    // tvRole needs both removals, matching the click listener and the text watcher it was given in
    // the constructor.
    tvRoleView.setOnClickListener(null);
    ((TextView) tvRoleView).removeTextChangedListener(tvRoleTextWatcher);
    tvRoleTextWatcher = null;
    tvRoleView = null;
  }
}
