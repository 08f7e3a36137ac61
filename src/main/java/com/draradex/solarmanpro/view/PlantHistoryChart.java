/*
 * Drives a plant's history chart. The date type (1 day, 2 month, 3 year, 4 total) and the current
 * date choose what load requests. Each accepted reply goes to show, which caches the points and
 * has render draw the visible series, and then to the listener with the whole reply. setPlant, the
 * radio group, move and the date picker all refresh the date label through updateDateStr before
 * loading, while setHidden only redraws the cached points. dateType indexes FIELDS and PATTERNS at
 * dateType - 1.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.github.mikephil.charting.components.XEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A plant's history by day, month, year or all years (rBtn1-4): the date navigation and a line
 * chart of powers (day) or a bar chart of energies, for the series given. Shared by the history
 * cards and the system layout screen, whose bound click handlers call onDatePre, onDateNext and
 * showDatePop.
 */
public class PlantHistoryChart {

    /**
     * Called once per accepted reply, with the type and date it was requested for; the bean may be
     * null.
     */
    public interface OnHistoryListener {
        void onHistory(int dateType, Date date, PlantHistoryRetBean bean);
    }

    /**
     * Series ids index SERIES_TEXT, SERIES_COLOR and hidden, so a new id needs an entry in each.
     */
    public static final int GENERATION = 0, USE = 1, GRID = 2, PURCHASE = 3, CHARGE = 4, DISCHARGE = 5;
    private static final int[] SERIES_TEXT = {R.string.lt_generation, R.string.lt_consumption, R.string.pp_series_grid,
            R.string.pp_series_purchase, R.string.pp_series_charge, R.string.pp_series_discharge};
    private static final int[] SERIES_COLOR = {R.color.chart_production_color, R.color.pp_series_use, R.color.pp_series_grid,
            R.color.pp_series_purchase, R.color.pp_series_charge, R.color.pp_series_discharge};
    /**
     * The Calendar field that one step of each date type moves, read at dateType - 1.
     */
    private static final int[] FIELDS = {Calendar.DAY_OF_YEAR, Calendar.MONTH, Calendar.YEAR, Calendar.YEAR};
    /**
     * Label patterns per date type; with the slashes removed they become fixed-width digit keys
     * such as yyyyMM, which compare as strings in time order.
     */
    private static final String[] PATTERNS = {"yyyy/MM/dd", "yyyy/MM", "yyyy", "yyyy"};

    private final AbstractActivity activity;
    private final OnHistoryListener listener;
    private final int[] series;
    private final boolean[] hidden = new boolean[6];
    private final View btnLeft;
    private final View btnRight;
    private final TextView tvDate;
    private final TextView tvUnit;
    private final MultipleDataLineChart lineChart;
    private final MultipleDataBarChart barChart;

    /**
     * The date type for each radio button in order; setDateTypes can shorten it.
     */
    private int[] dateTypes = {1, 2, 3, 4};
    private String plantId;
    private Date startDate;
    /**
     * Null until the first show; render does nothing before that, so a hidden flag set early only
     * takes effect on the first draw.
     */
    private List<PlantHistoryRetBean> points;
    protected TimeZone timeZone = TimeZone.getDefault();
    protected Date curDate = new Date();
    protected int dateType = 1;

    /**
     * rgDate and lyLegends are optional in the root layout; the legend gets one entry per series,
     * in the given order.
     */
    public PlantHistoryChart(AbstractActivity activity, View root, OnHistoryListener listener, int... series) {
        this.activity = activity;
        this.listener = listener;
        this.series = series;
        btnLeft = root.findViewById(R.id.btnLeft);
        btnRight = root.findViewById(R.id.btnRight);
        tvDate = root.findViewById(R.id.tvDate);
        tvUnit = root.findViewById(R.id.tvUnit1);
        lineChart = root.findViewById(R.id.myLineChartView);
        barChart = root.findViewById(R.id.myBarChartView);
        RadioGroupLinear rgDate = root.findViewById(R.id.rgDate);
        if (rgDate != null) {
            rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                    // An unknown id counts as rBtn1, and the index is capped at the last type:
                    // with setDateTypes(1, 3), rBtn3 gives index 2, capped to 1, so type 3.
                    int index = checkedId == R.id.rBtn2 ? 1 : checkedId == R.id.rBtn3 ? 2 : checkedId == R.id.rBtn4 ? 3 : 0;
                    dateType = dateTypes[Math.min(index, dateTypes.length - 1)];
                    updateDateStr();
                    load();
                }
            });
        }
        LinearLayout lyLegends = root.findViewById(R.id.lyLegends);
        if (lyLegends != null) {
            for (int s : series) {
                addLegend(lyLegends, activity.getString(SERIES_TEXT[s]), SERIES_COLOR[s]);
            }
        }
        // The date is labelled at once, before any plant is set.
        updateDateStr();
    }

    /** A legend entry: a dot and the text, in the colour. */
    public static void addLegend(LinearLayout lyLegends, String text, int colorRes) {
        TextView legend = new TextView(lyLegends.getContext());
        legend.setText("\u25CF " + text + "  ");
        legend.setTextColor(ContextCompat.getColor(lyLegends.getContext(), colorRes));
        lyLegends.addView(legend);
    }

    /**
     * The date types of rBtn1, rBtn2, ... (1 day, 2 month, 3 year, 4 total); the first is shown.
     */
    public void setDateTypes(int... types) {
        // The array must not be empty, since types[0] is read. Only the label is refreshed;
        // nothing loads until the next setPlant or radio change.
        dateTypes = types;
        dateType = types[0];
        updateDateStr();
    }

    /**
     * Shows the plant's history of curDate; the navigation stops at startDate and today.
     */
    public void setPlant(String plantId, TimeZone timeZone, Date startDate, Date curDate) {
        // A null zone falls back to the device zone and a null current date to now; a null
        // startDate keeps the left button shown outside total mode and gives the picker a ten-year
        // range.
        this.plantId = plantId;
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
        this.startDate = startDate;
        this.curDate = curDate == null ? new Date() : curDate;
        updateDateStr();
        load();
    }

    /**
     * Redraws from the cached points without a new request.
     */
    public void setHidden(int s, boolean isHidden) {
        hidden[s] = isHidden;
        render();
    }

    public boolean isHidden(int s) {
        return hidden[s];
    }

    public void onDatePre() {
        move(-1);
    }

    public void onDateNext() {
        move(1);
    }

    private void move(int step) {
        // Total mode has no period to step, so the date stays; otherwise curDate moves through
        // DateTimeUtil.add on the type's field, which for the month type is Calendar.MONTH.
        if (dateType != 4) {
            curDate = DateTimeUtil.add(curDate, step, FIELDS[dateType - 1]);
            updateDateStr();
            load();
        }
    }

    public void showDatePop() {
        if (dateType == 4) {
            return;
        }
        // The picker spans from startDate, or ten years before now, up to the present moment and
        // opens on curDate; it always asks for a full day, whatever the date type.
        Calendar start = Calendar.getInstance(timeZone);
        start.setTime(startDate == null ? DateTimeUtil.add(new Date(), -10, Calendar.YEAR) : startDate);
        Calendar end = Calendar.getInstance(timeZone);
        Calendar select = Calendar.getInstance(timeZone);
        select.setTime(curDate);
        new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // A null pick changes nothing.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, timeZone);
                    updateDateStr();
                    load();
                }
            }
        }).setSubmitText(activity.getString(R.string.pickerview_submit))
                .setCancelText(activity.getString(R.string.pickerview_cancel))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDate(select)
                .setRangDate(start, end)
                .build().show();
    }

    private void updateDateStr() {
        boolean isTotal = dateType == 4;
        tvDate.setText(isTotal ? activity.getString(R.string.pp_date_total) : DateTimeUtil.formatDate(curDate, timeZone, PATTERNS[dateType - 1]));
        // The period keys drop the slashes so that, for the month type, the current and start
        // months compare as yyyyMM strings; at or before the start period the left button hides.
        String key = PATTERNS[dateType - 1].replace("/", "");
        boolean isFirst = startDate != null && DateTimeUtil.formatDate(curDate, timeZone, key).compareTo(DateTimeUtil.formatDate(startDate, timeZone, key)) <= 0;
        // INVISIBLE keeps the buttons' space, so the date label does not shift when one hides.
        btnLeft.setVisibility(isTotal || isFirst ? View.INVISIBLE : View.VISIBLE);
        btnRight.setVisibility(isTotal || DateTimeUtil.isOverSameFieldByCurrentDate(curDate, FIELDS[dateType - 1], timeZone) ? View.INVISIBLE : View.VISIBLE);
    }

    /** Loads the history of the current date; a subclass may get it elsewhere and call show. */
    public void load() {
        // Without a valid plant id nothing is requested, and the chart keeps what it shows.
        if (!StringUtil.isStringValueValid(plantId)) {
            return;
        }
        // The request's type and date are captured so the reply can be checked against the state
        // when it arrives.
        final int type = dateType;
        final Date date = curDate;
        new PlantServiceImpl(activity).getPlantHistory(plantId, type, DateTimeUtil.formatDate(date, timeZone, "yyyy-MM-dd"), false)
                .subscribe(new CommonSubscriber<PlantHistoryRetBean>(activity) {
                    @Override
                    protected void onRightReturn(PlantHistoryRetBean bean) {
                        // A reply to a date or type since left is dropped.
                        if (type != dateType || date != curDate) {
                            // curDate is compared by reference, so any reassignment, even to an
                            // equal date, makes an earlier reply stale.
                            return;
                        }
                        // A null bean clears the chart through an empty list and still reaches the
                        // listener.
                        show(bean == null ? null : bean.getData());
                        if (listener != null) {
                            listener.onHistory(type, date, bean);
                        }
                    }
                });
    }

    public void show(List<PlantHistoryRetBean> points) {
        // Null becomes an empty list, so render still runs and empties the chart instead of
        // keeping old data.
        this.points = points == null ? new ArrayList<PlantHistoryRetBean>() : points;
        render();
    }

    /**
     * Draws the series of the points: day points as powers (W) on the line chart at their second
     * of the day, the others as energies (kWh) on the bar chart at their day, month or year.
     */
    private void render() {
        if (points == null) {
            return;
        }
        Context context = activity;
        boolean isDay = dateType == 1;
        // Unit key 1 is for the day's powers and 2 for energies; the same key goes to every
        // series, to the page and to the unit label.
        int unitKey = isDay ? 1 : 2;
        List<ChartPageDataEntity.ChartDataEntity> entities = new ArrayList<>();
        List<ChartModelImpl> all = new ArrayList<>();
        // The total type has no fixed axis; its entries come from the points' years below.
        List<XEntry> xEntries = isDay ? ChartUtil.createDayXEntrys(timeZone) : dateType == 2 ? ChartUtil.createMonthXEntrysInDayUnit(curDate)
                : dateType == 3 ? ChartUtil.createMonthXEntrys() : new ArrayList<XEntry>();
        for (PlantHistoryRetBean point : points) {
            if (dateType == 4 && point != null) {
                int year = field(point.getTime(), Calendar.YEAR, timeZone);
                xEntries.add(new XEntry(String.valueOf(year), year));
            }
        }
        for (int s : series) {
            // Hidden series are skipped, and PURCHASE and DISCHARGE are never drawn on the day
            // chart.
            if (hidden[s] || (isDay && (s == PURCHASE || s == DISCHARGE))) {
                continue;
            }
            List<ChartModelImpl> list = new ArrayList<>();
            for (PlantHistoryRetBean point : points) {
                if (point == null) {
                    continue;
                }
                String value = value(point, s, isDay);
                long time = point.getTime();
                // x is seconds since the day's start for day points, so 06:30 gives 23400 on the
                // 0-86400 axis. It is the day of month for the month type, Calendar.MONTH + 1 for
                // the year type (1-12, since Calendar counts months from 0) and the year itself
                // for total.
                int x = isDay ? (int) (time - DateTimeUtil.getUTCSecondEarlyMorningBySecond(time, timeZone))
                        : dateType == 2 ? field(time, Calendar.DAY_OF_MONTH, timeZone)
                        : dateType == 3 ? field(time, Calendar.MONTH, timeZone) + 1 : field(time, Calendar.YEAR, timeZone);
                // Each point carries its x, a label in HH:mm or the period pattern, the value as a
                // float with 0 as fallback, the raw string and whether that string is numeric.
                list.add(new ChartModelImpl(x, DateTimeUtil.parseSecond2DateStrWithUTCStr(time, isDay ? "HH:mm" : PATTERNS[dateType - 1], timeZone).toString(),
                        (float) StringUtil.getDoubleValue(value, 0), value, StringUtil.isNumeric(value)));
            }
            // all gathers every drawn point, so the unit and the scale follow the largest visible
            // value.
            all.addAll(list);
            entities.add(seriesOf(list, context.getString(SERIES_TEXT[s]), SERIES_COLOR[s], unitKey));
        }
        ChartPageDataEntity page = pageOf(entities, all, unitKey);
        tvUnit.setText(UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(all), unitKey, context));
        if (lineChart != null) {
            lineChart.setVisibility(isDay ? View.VISIBLE : View.GONE);
        }
        barChart.setVisibility(isDay ? View.GONE : View.VISIBLE);
        if (isDay) {
            // The day axis is fixed at one day of seconds, whatever the points cover.
            lineChart.setXAxisMin(0);
            lineChart.setXAxisMax(86400);
            lineChart.updatePageDatas(page, xEntries);
        } else {
            barChart.updatePageDatas(page, xEntries);
        }
    }

    /**
     * One series entry, with its own max and min and a legend item in its colour and unit.
     */
    public static ChartPageDataEntity.ChartDataEntity seriesOf(List<ChartModelImpl> list, String text, int colorRes, int unitKey) {
        return new ChartPageDataEntity.ChartDataEntity(unitKey, 0, ChartUtil.getMaxValue(list), ChartUtil.getMinValue(list), list,
                new ChartLegendEntity(0, text, colorRes, -1, unitKey, true, false, false));
    }

    /** A page of the series, all in one unit, scaled by the magnitude of all their points. */
    public static ChartPageDataEntity pageOf(List<ChartPageDataEntity.ChartDataEntity> entities, List<ChartModelImpl> all, int unitKey) {
        // One scale for the whole page, taken from all points, so the series share an axis.
        int scale = ChartUtil.parseValueScale(all);
        return new ChartPageDataEntity(unitKey, unitKey, scale, scale, ChartUtil.getMaxValue(all), 0, ChartUtil.getMinValue(all), 0, entities);
    }

    /** A "yyyy-MM-dd" day in the zone, or null. */
    public static Date parseDate(String date, TimeZone timeZone) {
        // Empty or invalid strings and unparsable text both give null.
        if (!StringUtil.isStringValueValid(date)) {
            return null;
        }
        // Locale.US keeps the parsing independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int field(long second, int field, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        // Point times are epoch seconds.
        calendar.setTimeInMillis(second * 1000L);
        return calendar.get(field);
    }

    private static String value(PlantHistoryRetBean point, int s, boolean isDay) {
        // Day points read power fields and the other types read energy fields; PURCHASE and
        // DISCHARGE have only energy fields, and GENERATION falls to the default.
        switch (s) {
            case USE:
                return isDay ? point.getUsePower() : point.getUseValue();
            case GRID:
                return isDay ? point.getWirePower() : point.getGridValue();
            case PURCHASE:
                return point.getPurchaseValue();
            case CHARGE:
                return isDay ? point.getBatteryPower() : point.getChargeValue();
            case DISCHARGE:
                return point.getDischargeValue();
            default:
                return isDay ? point.getGenerationPower() : point.getGenerationValue();
        }
    }
}
