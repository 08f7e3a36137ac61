/*
 * ButterKnife binder that fills the view fields of PlantDetailRealTimeFlowView from its inflated
 * hierarchy and clears them again. The constructor looks up each id under the source view as a
 * required view of the declared type. unbind nulls every field it set and drops the target, so
 * each binder can be unbound only once.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.BatteryQuantityImageView;
import com.draradex.solarmanpro.widget.PlantEnergyFlowWidget;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDetailRealTimeFlowView_ViewBinding implements Unbinder {
  private PlantDetailRealTimeFlowView target;

  @UiThread
  public PlantDetailRealTimeFlowView_ViewBinding(PlantDetailRealTimeFlowView target) {
    // The target view doubles as the search root, so ids are resolved among its own descendants.
    this(target, target);
  }

  @UiThread
  public PlantDetailRealTimeFlowView_ViewBinding(PlantDetailRealTimeFlowView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name identifies the field in that error.
    target.tvFadianPower = Utils.findRequiredViewAsType(source, R.id.tvFadianPower, "field 'tvFadianPower'", SubTextView.class);
    target.lyFadian = Utils.findRequiredViewAsType(source, R.id.lyFadian, "field 'lyFadian'", LinearLayout.class);
    target.tvDianwangPower = Utils.findRequiredViewAsType(source, R.id.tvDianwangPower, "field 'tvDianwangPower'", SubTextView.class);
    target.lyDianWang = Utils.findRequiredViewAsType(source, R.id.lyDianWang, "field 'lyDianWang'", LinearLayout.class);
    target.energyFlowWidget = Utils.findRequiredViewAsType(source, R.id.energyFlowWidget, "field 'energyFlowWidget'", PlantEnergyFlowWidget.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", SubTextView.class);
    target.ivBatteryQuantity = Utils.findRequiredViewAsType(source, R.id.ivBatteryQuantity, "field 'ivBatteryQuantity'", BatteryQuantityImageView.class);
    target.tvDianchiPower = Utils.findRequiredViewAsType(source, R.id.tvDianchiPower, "field 'tvDianchiPower'", SubTextView.class);
    target.lyDianchi = Utils.findRequiredViewAsType(source, R.id.lyDianchi, "field 'lyDianchi'", LinearLayout.class);
    target.tvYongdianPower = Utils.findRequiredViewAsType(source, R.id.tvYongdianPower, "field 'tvYongdianPower'", SubTextView.class);
    target.lyYongdian = Utils.findRequiredViewAsType(source, R.id.lyYongdian, "field 'lyYongdian'", LinearLayout.class);
    target.flCenter = Utils.findRequiredViewAsType(source, R.id.flCenter, "field 'flCenter'", FrameLayout.class);
    target.tvPanglu = Utils.findRequiredViewAsType(source, R.id.tvPanglu, "field 'tvPanglu'", SubTextView.class);
    target.lyPanglu = Utils.findRequiredViewAsType(source, R.id.lyPanglu, "field 'lyPanglu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDetailRealTimeFlowView target = this.target;
    // A second unbind finds the target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFadianPower = null;
    target.lyFadian = null;
    target.tvDianwangPower = null;
    target.lyDianWang = null;
    target.energyFlowWidget = null;
    target.tvBatteryPercent = null;
    target.ivBatteryQuantity = null;
    target.tvDianchiPower = null;
    target.lyDianchi = null;
    target.tvYongdianPower = null;
    target.lyYongdian = null;
    target.flCenter = null;
    target.tvPanglu = null;
    target.lyPanglu = null;
  }
}
