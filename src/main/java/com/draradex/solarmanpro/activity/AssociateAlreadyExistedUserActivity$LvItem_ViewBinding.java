/*
 * Connects one user-row view to its LvItem: it finds each required child view by id and assigns it
 * to the row's fields, and it routes taps on btnAdd to onAdd through a debouncing listener. A
 * missing or wrongly typed view makes the lookup fail while the row is being built. unbind
 * releases everything: it clears the target, nulls every field and removes the button's click
 * listener, so a row can be unbound only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociateAlreadyExistedUserActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyExistedUserActivity.LvItem target;

  /**
   * Keeps a reference to the btnAdd view so that unbind can remove the click listener installed
   * here.
   */
  private View view2131296311;

  @UiThread
  public AssociateAlreadyExistedUserActivity$LvItem_ViewBinding(AssociateAlreadyExistedUserActivity.LvItem target) {
    // LvItem is itself the row view, so it serves both as the object being filled and as the root
    // for the id lookups.
    this(target, target);
  }

  @UiThread
  public AssociateAlreadyExistedUserActivity$LvItem_ViewBinding(final AssociateAlreadyExistedUserActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    // The button is first looked up as a plain View so that the same reference can be cast into
    // the field and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view2131296311 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onAdd is not fired twice by a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyExistedUserActivity.LvItem target = this.target;
    // Clearing the target first makes a second unbind fail with an exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.lyPhone = null;
    target.lyEmail = null;
    target.tvStatus = null;
    target.btnAdd = null;

    // Removing the listener stops a later tap from calling onAdd on a row whose fields are already
    // null.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
