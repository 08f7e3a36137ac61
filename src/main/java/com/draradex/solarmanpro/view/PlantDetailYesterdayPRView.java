/*
 * Single-figure card holding yesterday's performance ratio with a percent unit; a null bean keeps
 * the last value.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.util.UnitUtil;

/**
 * The plant's performance ratio of yesterday.
 */
public class PlantDetailYesterdayPRView extends FiguresCardView {

    public PlantDetailYesterdayPRView(Context context) {
        // One title and one figure, index 0, which update fills.
        super(context, R.string.pp_yesterday_pr_title, R.string.lt_pr);
    }

    public void update(PlantRealTimeRetBean bean) {
        if (bean != null) {
            setFigure(0, UnitUtil.parseValueWithUnitFromDefault(bean.getYesterdayPr(), "%"));
        }
    }
}
