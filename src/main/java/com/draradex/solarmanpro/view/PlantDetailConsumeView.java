/*
 * Shows consumption power now and today's consumed energy from real-time plant data, leaving both
 * figures unchanged when the bean is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.UnitUtil;

/**
 * The plant's consumption: power now and energy today.
 */
public class PlantDetailConsumeView extends FiguresCardView {

    public PlantDetailConsumeView(Context context) {
        super(context, R.string.lt_consumption, R.string.pp_power_now, R.string.lt_today);
    }

    public void update(PlantRealTimeRetBean bean) {
        if (bean != null) {
            // Figure 0 is power now and figure 1 is today's energy, in the order of the labels
            // passed to super.
            setFigure(0, PlantHelper.parsePlantDetailPowerStr(getContext(), bean.getUsePower()));
            setFigure(1, UnitUtil.parseValueWithUnitFromEnergy(bean.getUseValue(), getContext()));
        }
    }
}
