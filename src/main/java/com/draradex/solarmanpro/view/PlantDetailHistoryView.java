/*
 * Base of the plant-detail history cards: a subclass passes its layout and the series to chart,
 * and this class owns the PlantHistoryChart built from them. update works out the plant's time
 * zone, clamps the first day shown to the end date, and hands the plant, zone and date bounds to
 * the chart. onHistory is empty here and is where a subclass handles each loaded history. The date
 * buttons and tips dialog forward to the chart or show fixed text.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.okhttp.retBean.PlantHistoryRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Date;
import java.util.TimeZone;

/**
 * A plant-detail card with the plant's history chart (PlantHistoryChart) for the series given.
 * The plant is the one of the PlantMainNewActivity showing the card.
 */
public abstract class PlantDetailHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> implements PlantHistoryChart.OnHistoryListener {

    /**
     * Nothing in this class assigns these views.
     */
    RadioButton rBtn1;
    RadioButton rBtn2;
    RadioButton rBtn3;
    RadioButton rBtn4;
    RadioGroupLinear rgDate;
    SubImageButton btnLeft;
    SubTextView tvDate;
    SubImageButton btnRight;
    ImageView ivLegend;
    LinearLayout lyLegends;
    SubTextView tvUnit1;
    SubTextView tvUnit2;
    MultipleDataLineChart myLineChartView;
    MultipleDataBarChart myBarChartView;
    LinearLayout lyChart;

    /**
     * Series ids kept for initView, which passes them to the chart.
     */
    private final int[] series;
    protected PlantHistoryChart historyChart;

    protected PlantDetailHistoryView(Context context, int layoutRes, int... series) {
        super(context, null, layoutRes);
        this.series = series;
    }

    /**
     * Builds the chart only once, so later calls keep the same chart and its date state; the
     * context must be an AbstractActivity.
     */
    public void initView() {
        if (historyChart == null) {
            historyChart = new PlantHistoryChart((AbstractActivity) getContext(), this, this, series);
        }
    }

    /**
     * startDate and endDate ("yyyy-MM-dd") bound the navigation; timeInterval is the time
     * (seconds) of the plant's last data, whose day is shown first (now when 0).
     */
    public void update(String startDate, String endDate, long timeInterval, PlantRegionBean regionBean) {
        // Calling initView here lets update run first without a separate initView call.
        initView();
        // A missing region or blank zone id falls back to the phone's default time zone.
        TimeZone timeZone = regionBean != null && StringUtil.isStringValueValid(regionBean.getTimezone())
                ? TimeZone.getTimeZone(regionBean.getTimezone()) : TimeZone.getDefault();
        Date end = PlantHistoryChart.parseDate(endDate, timeZone);
        Date cur = timeInterval > 0 ? new Date(timeInterval * 1000L) : new Date();
        // The first day can't lie after the end date: a last-data time, or now when there is none,
        // past endDate is replaced by it; a null end date skips the clamp.
        if (end != null && cur.after(end)) {
            cur = end;
        }
        // Outside PlantMainNewActivity the chart gets a null plant id.
        String plantId = getContext() instanceof PlantMainNewActivity ? ((PlantMainNewActivity) getContext()).getPlantId() : null;
        historyChart.setPlant(plantId, timeZone, PlantHistoryChart.parseDate(startDate, timeZone), cur);
    }

    @Override
    public void onHistory(int dateType, Date date, PlantHistoryRetBean bean) {
    }

    /** part of whole in whole percent, 0 when whole is not above 0. */
    protected static int percent(double part, double whole) {
        // part is clamped to 0..whole first: 3 of 8 gives round(37.5) = 38, 10 of 8 gives 100, and
        // -1 of 8 gives 0.
        return whole > 0 ? (int) Math.round(Math.max(0, Math.min(part, whole)) * 100 / whole) : 0;
    }

    protected String energyStr(double value) {
        // Narrowed to float before formatting, so digits beyond float precision are lost.
        return UnitUtil.parseValueWithUnitFromEnergy((float) value, getContext());
    }

    void onDatePre() {
        historyChart.onDatePre();
    }

    void showDatePop() {
        historyChart.showDatePop();
    }

    void onDateNext() {
        historyChart.onDateNext();
    }

    void showDialog() {
        CustomAlertDialog.showTips(getContext(), getResources().getString(R.string.pp_self_use_tips_title),
                getResources().getString(R.string.pp_self_use_tips_message));
    }
}
