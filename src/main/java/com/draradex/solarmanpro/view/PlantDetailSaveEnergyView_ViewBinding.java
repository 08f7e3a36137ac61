/*
 * ButterKnife binder for PlantDetailSaveEnergyView: the constructor resolves the four text fields
 * as required views under the source, and unbind nulls them and the target, throwing
 * IllegalStateException if called again.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDetailSaveEnergyView_ViewBinding implements Unbinder {
  private PlantDetailSaveEnergyView target;

  @UiThread
  public PlantDetailSaveEnergyView_ViewBinding(PlantDetailSaveEnergyView target) {
    // The view itself is used as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public PlantDetailSaveEnergyView_ViewBinding(PlantDetailSaveEnergyView target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.tvSaveCoal = Utils.findRequiredViewAsType(source, R.id.tvSaveCoal, "field 'tvSaveCoal'", SubTextView.class);
    target.tvReduceCo2 = Utils.findRequiredViewAsType(source, R.id.tvReduceCo2, "field 'tvReduceCo2'", SubTextView.class);
    target.tvPlantTree = Utils.findRequiredViewAsType(source, R.id.tvPlantTree, "field 'tvPlantTree'", SubTextView.class);
    target.tvPlantIncome = Utils.findRequiredViewAsType(source, R.id.tvPlantIncome, "field 'tvPlantIncome'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDetailSaveEnergyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveCoal = null;
    target.tvReduceCo2 = null;
    target.tvPlantTree = null;
    target.tvPlantIncome = null;
  }
}
