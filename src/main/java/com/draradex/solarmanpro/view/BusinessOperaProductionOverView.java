package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.util.UnitUtil;

import java.util.TimeZone;

/**
 * The production of all the org's plants: power now, capacity, and the energy of today, this
 * month, this year and in total.
 */
public class BusinessOperaProductionOverView extends FiguresCardView {

    public BusinessOperaProductionOverView(Context context) {
        super(context, R.string.pp_production_over_title, R.string.pp_current_power, R.string.pp_capacity, R.string.lt_today,
                R.string.pp_this_month, R.string.pp_this_year, R.string.pp_total);
    }

    /**
     * The card has no clicks and no dates, so it keeps neither.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
    }

    public void update(PlantCountProductionInfoRetBean bean) {
        if (bean == null) {
            return;
        }
        Context context = getContext();
        setFigure(0, PlantHelper.parsePlantDetailPowerStr(context, bean.getGenerationPower()));
        setFigure(1, UnitUtil.parseValueWithUnitFromCapacity(bean.getInstalledCapacity(), context));
        setFigure(2, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationValue(), context));
        setFigure(3, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationMonth(), context));
        setFigure(4, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationYear(), context));
        setFigure(5, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationTotal(), context));
    }
}
