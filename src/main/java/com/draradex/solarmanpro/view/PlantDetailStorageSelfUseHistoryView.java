/*
 * Fills a battery plant's history card from each period reply. Two rings show the share of
 * generation not exported and of consumption not purchased. Six rows split generation into own
 * use, charge and export, and consumption into generation, discharge and purchase. Tapping a row
 * flips its series in the superclass's chart and dims the row while the series is hidden.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.PlantHistoryRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Date;

/**
 * The history of a plant with a battery (BATTERY_BACKUP): where the period's generation went (own
 * use, battery, grid) and where the consumption came from (generation, battery, grid). Rows 1-6
 * show or hide their series in the chart.
 */
public class PlantDetailStorageSelfUseHistoryView extends PlantDetailHistoryView {

    /**
     * Maps a row to its chart series in row order: own use, charge, export, then from generation,
     * discharge and purchase; the entry at i is toggled by onClick(i + 1).
     */
    private static final int[] ROW_SERIES = {PlantHistoryChart.USE, PlantHistoryChart.CHARGE, PlantHistoryChart.GRID,
            PlantHistoryChart.GENERATION, PlantHistoryChart.DISCHARGE, PlantHistoryChart.PURCHASE};

    CustomClickableRoundProgressBar customRoundProgressBar1;
    SubTextView tvPowerGeneration;
    SubTextView tvProcess1;
    SubTextView tvValue1;
    LinearLayout ly1;
    SubTextView tvProcess2;
    SubTextView tvValue2;
    LinearLayout ly2;
    SubTextView tvProcess3;
    SubTextView tvValue3;
    LinearLayout ly3;
    CustomClickableRoundProgressBar customRoundProgressBar2;
    SubTextView tvElectricityConsumption;
    SubTextView tvProcess4;
    SubTextView tvValue4;
    LinearLayout ly4;
    SubTextView tvProcess5;
    SubTextView tvValue5;
    LinearLayout ly5;
    SubTextView tvProcess6;
    SubTextView tvValue6;
    LinearLayout ly6;

    public PlantDetailStorageSelfUseHistoryView(Context context) {
        super(context, R.layout.plant_detail_storage_self_use_history_view_layout, PlantHistoryChart.GENERATION,
                PlantHistoryChart.USE, PlantHistoryChart.GRID, PlantHistoryChart.PURCHASE, PlantHistoryChart.CHARGE,
                PlantHistoryChart.DISCHARGE);
    }

    @Override
    public void onHistory(int dateType, Date date, PlantHistoryRetBean bean) {
        if (bean == null) {
            return;
        }
        double generation = StringUtil.getDoubleValue(bean.getGenerationValue(), 0);
        double export = StringUtil.getDoubleValue(bean.getGridValue(), 0);
        double charge = StringUtil.getDoubleValue(bean.getChargeValue(), 0);
        double use = StringUtil.getDoubleValue(bean.getUseValue(), 0);
        double purchase = StringUtil.getDoubleValue(bean.getPurchaseValue(), 0);
        double discharge = StringUtil.getDoubleValue(bean.getDischargeValue(), 0);
        tvPowerGeneration.setText(energyStr(generation));
        // With 10 generated and 3 exported, the ring gets 100 minus the percent of 3 over 10.
        customRoundProgressBar1.setProgress(100 - percent(export, generation));
        // Own use is what is left after export and charge: 10 generated, 3 exported and 2 charged
        // leave 5.
        setRow(tvProcess1, tvValue1, generation - export - charge, generation);
        setRow(tvProcess2, tvValue2, charge, generation);
        setRow(tvProcess3, tvValue3, export, generation);
        tvElectricityConsumption.setText(energyStr(use));
        customRoundProgressBar2.setProgress(100 - percent(purchase, use));
        // Likewise, 8 used, 3 purchased and 1 discharged leave 4 drawn straight from generation.
        setRow(tvProcess4, tvValue4, use - purchase - discharge, use);
        setRow(tvProcess5, tvValue5, discharge, use);
        setRow(tvProcess6, tvValue6, purchase, use);
    }

    /**
     * A row's percent is part over whole, and its energy is clamped at 0, so inconsistent totals
     * never show a negative amount.
     */
    private void setRow(SubTextView tvProcess, SubTextView tvValue, double part, double whole) {
        tvProcess.setText(percent(part, whole) + "%");
        tvValue.setText(energyStr(Math.max(0, part)));
    }

    private void toggle(int row, LinearLayout ly) {
        int s = ROW_SERIES[row];
        // setHidden redraws the chart at once from its cached points, and the row's alpha is then
        // read back from the chart.
        historyChart.setHidden(s, !historyChart.isHidden(s));
        ly.setAlpha(historyChart.isHidden(s) ? 0.4f : 1f);
    }

    /**
     * onClick1 to onClick6 map rows 1 to 6 onto ROW_SERIES indices 0 to 5 and onto their own row
     * layouts.
     */
    void onClick1() {
        toggle(0, ly1);
    }

    void onClick2() {
        toggle(1, ly2);
    }

    void onClick3() {
        toggle(2, ly3);
    }

    void onClick4() {
        toggle(3, ly4);
    }

    void onClick5() {
        toggle(4, ly5);
    }

    void onClick6() {
        toggle(5, ly6);
    }
}
