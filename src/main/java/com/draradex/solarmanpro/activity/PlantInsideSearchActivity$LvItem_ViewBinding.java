/*
 * Binds the one history-row text view of a PlantInsideSearchActivity.LvItem through ButterKnife's
 * Unbinder contract. The constructor finds tvHistory under the given source view and stores the
 * target. unbind then clears both, so a second unbind throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantInsideSearchActivity$LvItem_ViewBinding implements Unbinder {
  private PlantInsideSearchActivity.LvItem target;

  @UiThread
  public PlantInsideSearchActivity$LvItem_ViewBinding(PlantInsideSearchActivity.LvItem target) {
    // The item itself is passed as the view root, so tvHistory is looked up among the row's own
    // children.
    this(target, target);
  }

  @UiThread
  public PlantInsideSearchActivity$LvItem_ViewBinding(PlantInsideSearchActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantInsideSearchActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
