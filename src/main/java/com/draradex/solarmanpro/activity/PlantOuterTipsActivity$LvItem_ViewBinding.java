/*
 * Binds the two views of one PlantOuterTipsActivity list row, the operation label and the
 * permission icon, into LvItem's fields, and nulls them again on a single allowed unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantOuterTipsActivity$LvItem_ViewBinding implements Unbinder {
  private PlantOuterTipsActivity.LvItem target;

  @UiThread
  public PlantOuterTipsActivity$LvItem_ViewBinding(PlantOuterTipsActivity.LvItem target) {
    // LvItem is itself a View, so it serves as its own search root and ids are looked up within
    // its own hierarchy.
    this(target, target);
  }

  @UiThread
  public PlantOuterTipsActivity$LvItem_ViewBinding(PlantOuterTipsActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.ivPermission, "field 'ivPermission'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantOuterTipsActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.tvOperate = null;
    target.ivPermission = null;
  }
}
