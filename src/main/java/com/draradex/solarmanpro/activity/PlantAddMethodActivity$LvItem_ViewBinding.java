/*
 * Binds the divider, operation label and arrow of one PlantAddMethodActivity list row into that
 * row's fields, and unbind() sets them back to null. None of the three views gets a listener; row
 * taps are handled by the list.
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

public class PlantAddMethodActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAddMethodActivity.LvItem target;

  @UiThread
  public PlantAddMethodActivity$LvItem_ViewBinding(PlantAddMethodActivity.LvItem target) {
    // The row is itself the view root, so the target is passed as both the owner and the source.
    this(target, target);
  }

  @UiThread
  public PlantAddMethodActivity$LvItem_ViewBinding(PlantAddMethodActivity.LvItem target,
      View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", SubTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAddMethodActivity.LvItem target = this.target;
    // Once target is cleared, a repeated unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvOperate = null;
    target.ivArrow = null;
  }
}
