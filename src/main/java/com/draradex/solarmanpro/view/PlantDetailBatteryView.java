/*
 * Fills a five-figure battery card from real-time plant data and maps the battery status code to a
 * localized state text.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;

/**
 * The plant's battery: charge level, state and power now, and today's charge and discharge.
 */
public class PlantDetailBatteryView extends FiguresCardView {

    public PlantDetailBatteryView(Context context) {
        super(context, R.string.lt_battery, R.string.pp_battery_soc, R.string.pp_state, R.string.pp_power_now,
                R.string.pp_charge_today, R.string.pp_discharge_today);
    }

    public void update(PlantRealTimeRetBean bean) {
        if (bean == null) {
            // A null bean leaves the figures as they were.
            return;
        }
        // A null or blank status becomes "UNKNOWN", which falls through to the unknown text, as
        // any unlisted code does.
        String status = StringUtil.formatStr(bean.getBatteryStatus(), "UNKNOWN");
        // Only CHARGE, DISCHARGE and STATIC have their own texts, compared case-sensitively.
        int res = "CHARGE".equals(status) ? R.string.pp_battery_status_charge
                : "DISCHARGE".equals(status) ? R.string.pp_battery_status_discharge
                : "STATIC".equals(status) ? R.string.pp_status_static : R.string.pp_status_unknown;
        setFigure(0, UnitUtil.parseValueWithUnitFromDefault(bean.getBatterySoc(), "%"));
        setFigure(1, getResources().getString(res));
        // The extra true is passed for battery and grid power but not for consumption power.
        setFigure(2, PlantHelper.parsePlantDetailPowerStr(getContext(), bean.getBatteryPower(), true));
        setFigure(3, UnitUtil.parseValueWithUnitFromEnergy(bean.getChargeValue(), getContext()));
        setFigure(4, UnitUtil.parseValueWithUnitFromEnergy(bean.getDischargeValue(), getContext()));
    }
}
