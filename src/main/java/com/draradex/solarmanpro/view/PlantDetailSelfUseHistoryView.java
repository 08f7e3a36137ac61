/*
 * Turns a period's history reply into two shares, each shown as a label with its percent, a
 * progress bar and the two energies it splits: generation into used and exported, consumption into
 * own and purchased. The superclass is given the four series to chart, and this class fills its
 * own rows in onHistory.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.PlantHistoryRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.DoubleTextProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Date;

/**
 * The history of a plant that uses its own power (EXCESS): generation, consumption, export and
 * purchase, with the period's self-consumption (generation not exported) and self-sufficiency
 * (consumption not purchased).
 */
public class PlantDetailSelfUseHistoryView extends PlantDetailHistoryView {

    /**
     * The first group is the self-consumption label and bar, then used and exported energy; the
     * second group below does the same for self-sufficiency.
     */
    SubTextView tvLabel1;
    DoubleTextProgressBar progressBar1;
    SubTextView tvValue1;
    SubTextView tvValue2;
    SubTextView tvLabel2;
    DoubleTextProgressBar progressBar2;
    SubTextView tvValue3;
    SubTextView tvValue4;

    public PlantDetailSelfUseHistoryView(Context context) {
        super(context, R.layout.plant_detail_self_use_history_view_layout, PlantHistoryChart.GENERATION,
                PlantHistoryChart.USE, PlantHistoryChart.GRID, PlantHistoryChart.PURCHASE);
    }

    @Override
    public void onHistory(int dateType, Date date, PlantHistoryRetBean bean) {
        if (bean == null) {
            return;
        }
        // Each missing value falls back to 0, so a reply with no export gives a self-consumption
        // of the whole generation.
        double generation = StringUtil.getDoubleValue(bean.getGenerationValue(), 0);
        double export = StringUtil.getDoubleValue(bean.getGridValue(), 0);
        double use = StringUtil.getDoubleValue(bean.getUseValue(), 0);
        double purchase = StringUtil.getDoubleValue(bean.getPurchaseValue(), 0);
        int selfUse = percent(generation - export, generation);
        int selfSupply = percent(use - purchase, use);
        tvLabel1.setText(getResources().getString(R.string.pp_self_consumption, selfUse));
        progressBar1.setProgress(selfUse);
        // Export above generation, say 3 generated and 5 exported, would give -2; the clamp shows
        // 0 instead.
        tvValue1.setText(energyStr(Math.max(0, generation - export)));
        tvValue2.setText(energyStr(export));
        tvLabel2.setText(getResources().getString(R.string.pp_self_sufficiency, selfSupply));
        progressBar2.setProgress(selfSupply);
        tvValue3.setText(energyStr(Math.max(0, use - purchase)));
        tvValue4.setText(energyStr(purchase));
    }
}
