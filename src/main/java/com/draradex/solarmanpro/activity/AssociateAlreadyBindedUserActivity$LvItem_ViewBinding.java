/*
 * Binds the eight child views of one user list row onto the row's own fields, and clears them
 * again in unbind. No listeners are attached, so unbind only nulls the fields after checking that
 * it has not already run.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociateAlreadyBindedUserActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedUserActivity.LvItem target;

  @UiThread
  public AssociateAlreadyBindedUserActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedUserActivity.LvItem target) {
    // The row item is itself the view that is searched, so its layout must be inflated before this
    // constructor runs.
    this(target, target);
  }

  @UiThread
  public AssociateAlreadyBindedUserActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedUserActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class, so the layout and these field types must stay in step.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyBindedUserActivity.LvItem target = this.target;
    // Guards against a second unbind; target is cleared before the fields are nulled, so any
    // repeat call stops at this check.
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
  }
}
