/*
 * Binds the portrait image, name text and item container of an LvItem list row from a source view,
 * and clears those fields on unbind. The one-argument constructor passes the item itself as the
 * source, so the three ids must be inside the row's own view tree. unbind throws if it is called a
 * second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedBusinessActivity.LvItem target;

  @UiThread
  public AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedBusinessActivity.LvItem target) {
    // The row is its own source view, because LvItem is a View that holds its inflated layout.
    this(target, target);
  }

  @UiThread
  public AssociateAlreadyBindedBusinessActivity$LvItem_ViewBinding(
      AssociateAlreadyBindedBusinessActivity.LvItem target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAlreadyBindedBusinessActivity.LvItem target = this.target;
    // Rejects a repeated unbind rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.lyItem = null;
  }
}
