/*
 * Turns one real-time plant reading into the energy-flow card. The update method writes the power
 * text for the generation, grid, consumption and battery panels. It converts the battery state of
 * charge into a fraction for the battery icon, and maps the wire status, battery status and signed
 * power readings to one PlantEnergyFlowWidget.FlowStatus per branch. The work mode decides which
 * panels stay visible, where the remaining panels are placed, and whether the widget receives new
 * statuses at all. All views are reached through fields filled by
 * PlantDetailRealTimeFlowView_ViewBinding, so update relies on that binding having run.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.BatteryQuantityImageView;
import com.draradex.solarmanpro.widget.PlantEnergyFlowWidget;
import com.draradex.solarmanpro.widget.SubTextView;

import java.math.BigDecimal;

public class PlantDetailRealTimeFlowView extends AbsFrameLayout<AbstractAppCompatActivity> {

    @BindView(R.id.tvFadianPower)
    SubTextView tvFadianPower;

    @BindView(R.id.lyFadian)
    LinearLayout lyFadian;

    @BindView(R.id.tvDianwangPower)
    SubTextView tvDianwangPower;

    @BindView(R.id.lyDianWang)
    LinearLayout lyDianWang;

    @BindView(R.id.energyFlowWidget)
    PlantEnergyFlowWidget energyFlowWidget;

    @BindView(R.id.tvBatteryPercent)
    SubTextView tvBatteryPercent;

    @BindView(R.id.ivBatteryQuantity)
    BatteryQuantityImageView ivBatteryQuantity;

    @BindView(R.id.tvDianchiPower)
    SubTextView tvDianchiPower;

    @BindView(R.id.lyDianchi)
    LinearLayout lyDianchi;

    @BindView(R.id.tvYongdianPower)
    SubTextView tvYongdianPower;

    @BindView(R.id.lyYongdian)
    LinearLayout lyYongdian;

    @BindView(R.id.flCenter)
    FrameLayout flCenter;

    @BindView(R.id.tvPanglu)
    SubTextView tvPanglu;

    @BindView(R.id.lyPanglu)
    LinearLayout lyPanglu;

    public PlantDetailRealTimeFlowView(Context context) {
        super(context, null, R.layout.plant_detail_real_time_flow_view_layout);
    }

    public void update(String plantWorkMode, PlantRealTimeRetBean retBean) {
        // Enabled state and visibility are reset first because the EXCESS and OFF_GRID branches
        // disable and hide panels; without this reset, a panel hidden for one mode would stay
        // hidden after the mode changes.
        lyDianchi.setEnabled(true);
        lyDianWang.setEnabled(true);
        lyFadian.setEnabled(true);
        lyYongdian.setEnabled(true);
        lyDianWang.setVisibility(View.VISIBLE);
        lyDianchi.setVisibility(View.VISIBLE);
        // 暂时不显示胖露
        lyPanglu.setVisibility(View.GONE);
        // With a null or empty work mode, or no bean, nothing past the resets is touched, so the
        // texts and flow arrows keep the values from the previous call.
        if (plantWorkMode != null && !plantWorkMode.equals("") && retBean != null) {
            if (StringUtil.isStringValueValid(retBean.getBatterySoc())) {
                // The state of charge arrives as a percentage string and is divided by 100, so
                // "85" reaches updateBatteryPercent as 0.85; an invalid string sends null, which
                // shows the unknown-battery icon.
                updateBatteryPercent(BigDecimalUtils.divide(new BigDecimal(retBean.getBatterySoc()), new BigDecimal("100"), 2));
            } else {
                updateBatteryPercent(null);
            }

            // 电网
            tvDianwangPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, retBean.getWirePower(), true));

            // 发电
            double generationPower = StringUtil.getDoubleValue(retBean.getGenerationPower(), -1);
            tvFadianPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, retBean.getGenerationPower()));

            // 用电
            double usePower = StringUtil.getDoubleValue(retBean.getUsePower(), -1);
            tvYongdianPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, retBean.getUsePower()));

            // 电池
            double batteryPower = StringUtil.getDoubleValue(retBean.getBatteryPower(), -1);
            tvDianchiPower.setText(PlantHelper.parsePlantDetailPowerStr(mPActivity, retBean.getBatteryPower(), true));

            // All statuses start null except the bypass one, which is always HIDE. The -1 fallback
            // used when parsing the three power readings above falls into the DISABLE branches of
            // the mode switch, as any negative reading does.
            PlantEnergyFlowWidget.FlowStatus generationFlowStatus = null;
            PlantEnergyFlowWidget.FlowStatus wirePowerFlowStatus = null;
            PlantEnergyFlowWidget.FlowStatus batteryFlowStatus = null;
            PlantEnergyFlowWidget.FlowStatus usePowerFlowStatus = null;
            // 胖露
            PlantEnergyFlowWidget.FlowStatus pangLuPowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.HIDE;
            // 暂时不显示胖露
            lyPanglu.setVisibility(View.GONE);
            // GRID_CONNECTED maps to OUT and PURCHASE to IN, and an invalid status gives DISABLE.
            // A valid string that matches none of the cases leaves the wire status null when it
            // reaches the widget.
            if (StringUtil.isStringValueValid(retBean.getWireStatus())) {
                switch (retBean.getWireStatus()) {
                    case "GRID_CONNECTED":
                        wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                        break;
                    case "PURCHASE":
                        wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.IN;
                        break;
                    case "STATIC":
                        wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                        break;
                    case "UNKNOWN":
                    case "":
                        wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                        break;
                    default:
                        break;
                }
            } else {
                wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
            }


            // CHARGE maps to OUT and DISCHARGE to IN; unlike the wire switch, any unrecognised
            // battery status falls through to DISABLE.
            if (StringUtil.isStringValueValid(retBean.getBatteryStatus())) {
                switch (retBean.getBatteryStatus()) {
                    case "CHARGE":
                        batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                        break;
                    case "DISCHARGE":
                        batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.IN;
                        break;
                    case "STATIC":
                        batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                        break;
                    case "UNKNOWN":
                    default:
                        batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                        break;
                }
            } else {
                batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
            }


            // The check above guarantees plantWorkMode is non-null, so this string switch cannot
            // throw. A mode matching no case leaves the generation and consumption statuses null.
            switch (plantWorkMode) {
                case "BATTERY_BACKUP"://备电
                    // Example: a generation reading of 1.2 gives IN, 0 gives STATIC, and an
                    // unparsable value (parsed as -1) gives DISABLE. Consumption uses the same
                    // thresholds but gives OUT for positive values.
                    if (generationPower > 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.IN;
                    } else if (generationPower == 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }

                    if (usePower > 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                    } else if (usePower == 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }
                    break;
                // These two modes return before the widget call, so the power texts are refreshed
                // while the flow arrows keep the statuses set by the previous call.
                case "DISTRIBUTED_FULLY":
                case "GROUND_FULLY"://并网
                    return;
                case "EXCESS"://过剩
                    // The battery panel is disabled and hidden, and its arrow is set to HIDE.
                    // lyYongdian is then re-anchored to bottom centre with a 5dp top margin. The
                    // new params replace any size, margin or gravity from the XML, and their
                    // FrameLayout type must match lyYongdian's actual parent.
                    lyDianchi.setEnabled(false);
                    batteryFlowStatus = PlantEnergyFlowWidget.FlowStatus.HIDE;
                    lyDianchi.setVisibility(View.GONE);
                    // 这里修改 用电部分  居中把电池部分隐藏
                    FrameLayout.LayoutParams layoutParamsYongdian = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsYongdian.setMargins(0, SizeUtils.dip2px(mAppContext, 5), 0, 0);
                    layoutParamsYongdian.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    lyYongdian.setLayoutParams(layoutParamsYongdian);

                    if (generationPower > 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.IN;
                    } else if (generationPower == 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }

                    if (usePower > 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                    } else if (usePower == 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }
                    break;
                case "OFF_GRID"://离网
                    // 这里修改 发电部分  居中 把电网部分隐藏，把发电部分居中微电网部分居右
                    lyDianWang.setEnabled(false);
                    wirePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.HIDE;
                    lyDianWang.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParamsFaDian = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsFaDian.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lyFadian.setLayoutParams(layoutParamsFaDian);
                    FrameLayout.LayoutParams layoutParamsDianchi = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsDianchi.setMargins(SizeUtils.dip2px(mAppContext, 25), 0, 0, 0);
                    layoutParamsDianchi.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    lyDianchi.setLayoutParams(layoutParamsDianchi);
                    // lyYongdian moves to bottom-right.
                    FrameLayout.LayoutParams layoutParamsYongdianRight = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsYongdianRight.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    lyYongdian.setLayoutParams(layoutParamsYongdianRight);

                    if (generationPower > 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.IN;
                    } else if (generationPower == 0) {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        generationFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }

                    if (usePower > 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                    } else if (usePower == 0) {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                    } else {
                        usePowerFlowStatus = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                    }
                    break;

            }


            // All five statuses go to the widget in one call; any status left unset by the
            // switches above reaches it as null.
            energyFlowWidget.updateFlowStatus(generationFlowStatus, wirePowerFlowStatus, batteryFlowStatus, usePowerFlowStatus, pangLuPowerFlowStatus);
        }
    }


    /**
     * 更新电池相关信息
     */
    private void updateBatteryPercent(BigDecimal percent) {
        // Selection is cleared on every call before the image is chosen, so the selector drawable
        // starts from its unselected state.
        ivBatteryQuantity.setSelected(false);
        // A non-null fraction such as 0.85 sets the icon's fill level and is shown as text through
        // FormatUtil.formatPercentStr. Null swaps in the unknown icon and hides the text without
        // changing the icon's own visibility.
        if (percent != null) {
            // 当前电量
            ivBatteryQuantity.setVisibility(View.VISIBLE);
            ivBatteryQuantity.setImageResource(R.drawable.selector_battery_quantity_flow_card);
            ivBatteryQuantity.setElectricQuantity(percent);
            tvBatteryPercent.setVisibility(View.VISIBLE);
            tvBatteryPercent.setText(FormatUtil.formatPercentStr(percent));
        } else {
            ivBatteryQuantity.setImageResource(R.mipmap.ic_battery_quantity_flow_unknown);
            tvBatteryPercent.setVisibility(View.GONE);
        }
    }


}
