package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.UnitUtil;

/**
 * The plant's generation today, this month, this year and in total, and today's income.
 */
public class PlantDetailProductionView extends FiguresCardView {

    public PlantDetailProductionView(Context context) {
        super(context, R.string.pp_production_title, R.string.lt_today, R.string.pp_this_month, R.string.pp_this_year,
                R.string.pp_total, R.string.pp_income_today);
    }

    /**
     * The income is shown in currencyUnit. A null bean leaves the figures as they were.
     */
    public void update(PlantRealTimeRetBean bean, String currencyUnit) {
        if (bean == null) {
            return;
        }
        Context context = getContext();
        setFigure(0, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationValue(), context));
        setFigure(1, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationMonth(), context));
        setFigure(2, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationYear(), context));
        setFigure(3, UnitUtil.parseValueWithUnitFromEnergy(bean.getGenerationUploadTotalOffset(), context));
        setFigure(4, PlantHelper.parsePlantMoneyStr(context, bean.getIncomeValue(), currencyUnit));
    }
}
