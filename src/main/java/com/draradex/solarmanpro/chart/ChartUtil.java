/*
 * Static helpers that prepare chart axes: they pick a divisor to shrink large Y values, find the
 * min and max Y over point lists or over series grouped by unit key, and build X-axis labels for
 * day, week and month views. The scale helpers call getMaxValue on the point list, so they share
 * its rule that a null or empty list gives 0, and therefore scale 0. The X-entry builders pair a
 * label with an x position whose unit varies: seconds for the day view and one week view, a day or
 * month index elsewhere. Two comparators order points by Y value.
 */
package com.draradex.solarmanpro.chart;

import android.content.Context;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChartUtil {


    /**
     * Picks a divisor from the magnitude of the largest Y value: a max of 2500 gives 1000, 3e7
     * gives 1000000 and 800 gives 0, meaning no scaling. Only the max is checked, so a max of
     * -5000 gives 1000 through its absolute value, while a min of -5000 with a max of 10 gives 0.
     */
    public static int parseValueScale(List<? extends ChartModelImpl> list) {

        float maxValue = ChartUtil.getMaxValue(list);
        float absMax = Math.abs(maxValue);

        if (absMax > 1e9) {
            return 1000000000;
        } else if (absMax > 1e6) {
            return 1000000;
        } else if (absMax > 1e3) {
            return 1000;
        } else {
            return 0;
        }
    }

    /**
     * A null context falls back to the application context, and a null or empty unit is treated as
     * the default unit string from resources.
     */
    public static int parseMoneyValueScale(Context context, String unit, List<? extends ChartModelImpl> list) {

        Context mContext = context == null ? MyApplication.getAppContext() : context;
        String defaultUnit = mContext.getResources().getString(R.string.unit_money_default_0);
        if (unit == null || unit.equals("")) unit = defaultUnit;

        // The default unit and "CNY" use the 10^4 and 10^8 steps, and any other unit uses the 10^3
        // step.
        if (defaultUnit.equals(unit) || "CNY".equals(unit)) {
            return parseZhMoneyValueScale(list);
        } else {
            return parseOtherMoneyValueScale(list);
        }
    }

    public static int parseZhMoneyValueScale(List<? extends ChartModelImpl> list) {

        float maxValue = ChartUtil.getMaxValue(list);

        // 10_0000_000 is 100000000, so a max of 3e8 gives 1e8 and a max of 50000 gives 10000;
        // unlike parseValueScale, a negative max is not made absolute first.
        if (maxValue > 1e8) {
            return 10_0000_000;
        } else if (maxValue > 1e4) {
            return 10000;
        } else {
            return 0;
        }

    }

    public static int parseOtherMoneyValueScale(List<? extends ChartModelImpl> list) {

        float maxValue = ChartUtil.getMaxValue(list);

        // There is only one step: a max of 1500 returns 10_00, which is 1000, and anything up to
        // 1000 returns 0.
        if (maxValue > 1e3) {
            return 10_00;
        } else {
            return 0;
        }

    }

    public static float getMinValue(List<? extends ChartModelImpl> list) {
        if (list == null || list.size() == 0) {
            return 0f;
        }

        // Starting at the largest float means the first non-null value replaces it; if every
        // element is null the loop never updates, and Float.MAX_VALUE is returned.
        float minValue = Float.MAX_VALUE;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i) != null && list.get(i).getYValue() < minValue) {
                minValue = list.get(i).getYValue();
            }
        }

        return minValue;
    }

    public static float getMaxValue(List<? extends ChartModelImpl> list) {
        if (list == null || list.size() == 0) {
            return 0f;
        }

        // Mirrors getMinValue: when every element is null, -Float.MAX_VALUE is returned.
        float maxValue = -Float.MAX_VALUE;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i) != null && list.get(i).getYValue() > maxValue) {
                maxValue = list.get(i).getYValue();
            }
        }

        return maxValue;
    }

    /**
     * 根据单位key，获取原始数比中的最大值
     *
     * @param unitKey 单位key
     * @param entities 原始值
     * @return 最大值
     */
    public static float getMaxValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> entities) {
        // Because it starts at 0, the result is never below 0: series whose max is -3 leave it at
        // 0, and a unit key that matches nothing also gives 0.
        float maxValue = 0;
        if (entities == null || entities.isEmpty())
            return maxValue;
        for (ChartPageDataEntity.ChartDataEntity dataEntity : entities) {
            if (dataEntity == null)
                continue;

            if (dataEntity.getUnitKey() == unitKey && dataEntity.getMax() > maxValue)
                maxValue = dataEntity.getMax();
        }

        return maxValue;
    }

    /**
     * 根据单位key，获取原始数比中的最小值
     *
     * @param unitKey 单位key
     * @param entities 原始值
     * @return 最小值
     */
    public static float getMinValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> entities) {
        // Because it starts at 0, the result is never above 0: matching series with mins of 5 and
        // 2 still give 0.
        float minValue = 0;
        if (entities == null || entities.isEmpty())
            return minValue;
        for (ChartPageDataEntity.ChartDataEntity dataEntity : entities) {
            if (dataEntity == null)
                continue;

            if (dataEntity.getUnitKey() == unitKey && dataEntity.getMin() < minValue)
                minValue = dataEntity.getMin();
        }

        return minValue;
    }

    public static int parseScaleValueByUnitKey(int unitKey, List<ChartPageDataEntity.ChartDataEntity> entities) {
        // Takes the largest scale among the series with this unit key, so scales of 1000 and
        // 1000000 give 1000000; no match gives 0.
        int scale = 0;
        if (entities == null || entities.isEmpty())
            return scale;
        for (ChartPageDataEntity.ChartDataEntity dataEntity : entities) {
            if (dataEntity == null)
                continue;

            if (dataEntity.getUnitKey() == unitKey && dataEntity.getScale() > scale)
                scale = dataEntity.getScale();
        }

        return scale;
    }


    /**
     * Builds nine ticks at hours 0, 3, ..., 24 with x in seconds, where 3 hours is 10800. The tick
     * at 24 sits at 86400 and closes the day with an empty label. The other labels use the pattern
     * "HH:ss" with seconds set to 0.
     */
    public static List<XEntry> createDayXEntrys(TimeZone mSelectZone) {
        List<XEntry> entries = new ArrayList<>();
        for (int i = 0; i <= 24; i += 3) {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (i == 24) {
                entries.add(new XEntry("", 3600 * i));
            } else {
                entries.add(new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), 3600 * i));
            }
        }
        return entries;
    }

    /**
     * Runs the same loop and gives the same output as the overload above.
     */
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> entries = new ArrayList<>();
        for (int i = 0; i <= 24; i += 3) {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (i == 24) {
                entries.add(new XEntry("", 3600 * i));
            } else {
                entries.add(new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), 3600 * i));
            }
        }
        return entries;
    }


    /**
     * Steps beginDate back by one day through DateTimeUtil.add until its DAY_OF_WEEK field is 2
     * (Calendar.MONDAY), then labels seven days as "MM/dd" over the weekday name.
     */
    public static List<XEntry> createWeekXEntrysInSecUnit(Context context, Date beginDate) {
        int week = DateTimeUtil.getFieldFromDate(beginDate, Calendar.DAY_OF_WEEK);
        while (week != 2) {
            beginDate = DateTimeUtil.add(beginDate, -1, Calendar.DAY_OF_YEAR);
            week = DateTimeUtil.getFieldFromDate(beginDate, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> entries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {

            Calendar calendar = Calendar.getInstance();
            // Maps i 0..5 to Calendar 2..7 (Monday to Saturday) and i 6 to 1 (Sunday), so each
            // weekday name matches beginDate moved forward by i days.
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : 1);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            String week_str = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE");

            week_str = DateTimeUtil.getStringFromDate(DateTimeUtil.add(beginDate, i, Calendar.DAY_OF_YEAR), "MM/dd") + "\n" + week_str;

            // x is in seconds at noon of each day: i 2 gives 2*86400+43200 = 216000.
            entries.add(new XEntry(week_str, 86400 * i + 12 * 3600));
        }

        return entries;
    }

    public static List<XEntry> createWeekXEntrysInDayUnit(Date beginDate) {
        int week = DateTimeUtil.getFieldFromDate(beginDate, Calendar.DAY_OF_WEEK);
        //逐日回退到周一
        while (week != 2) {
            beginDate = DateTimeUtil.add(beginDate, -1, Calendar.DAY_OF_YEAR);
            week = DateTimeUtil.getFieldFromDate(beginDate, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> entries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : 1);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            String week_str = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE");

            week_str = DateTimeUtil.getStringFromDate(DateTimeUtil.add(beginDate, i, Calendar.DAY_OF_YEAR), "MM/dd") + "\n" + week_str;

            // Uses the same labels as the seconds version, but x is the day index 0..6.
            entries.add(new XEntry(week_str, i));
        }

        return entries;
    }

    public static List<XEntry> createMonthXEntrysInDayUnit(Date beginDate) {
        int maxDay = DateTimeUtil.getDayInMonth(beginDate);

        List<XEntry> entryList = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            // Both the label and x run 1..maxDay, for example 1..30 when getDayInMonth returns 30.
            entryList.add(new XEntry("" + i, i));
        }
        return entryList;
    }

    public static List<XEntry> createMonthXEntrysInSpace(Date beginDate) {
        List<XEntry> entries = new ArrayList<>();

        int maxDay = DateTimeUtil.getDayInMonth(beginDate);

        for (int i = 0; i < maxDay; i++) {

            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.MONTH, DateTimeUtil.getFieldFromDate(beginDate, Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, i + 1);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String day;
            // x runs 0..maxDay-1, and only i 0 and multiples of 3 get a label: a 30-day month
            // labels days 01, 04, ..., 28 and leaves the rest empty.
            if (i == 0) {
                day = DateTimeUtil.getStringFromDate(calendar.getTime(), "dd");
                entries.add(new XEntry(day, i));
            } else if (i % 3 == 0) {
                day = DateTimeUtil.getStringFromDate(calendar.getTime(), "dd");
                entries.add(new XEntry(day, i));
            } else {
                entries.add(new XEntry("", i));
            }

        }

        return entries;
    }

    /**
     * One, two and three bars get 90, 80 and 70; any other count, including 0 or a negative one,
     * gets 50.
     */
    public static int getSpacePercent(int dataSize) {
        switch (dataSize) {
            default:
                return 50;
            case 3:
                return 70;
            case 2:
                return 80;
            case 1:
                return 90;
        }
    }



    public static List<XEntry> createMonthXEntrys() {
        List<XEntry> entryList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            entryList.add(new XEntry("" + i, i));
        }
        return entryList;
    }

    /**
     * Gives hours 0..23, with no 24 entry, unlike createDayXEntrys.
     */
    public static List<Integer> createDayTimeEntities() {

        List<Integer> times = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            times.add(i);
        }

        return times;
    }

    public static List<Integer> createMonthTimeEntities(Date date) {
        int maxDay = DateTimeUtil.getDayInMonth(date);

        List<Integer> times = new ArrayList<>();

        for (int i = 1; i <= maxDay; i++) {
            times.add(i);
        }

        return times;
    }




    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {

        @Override
        public int compare(ChartModelImpl o1, ChartModelImpl o2) {
            // Compares only the integer parts, so 2.3 and 2.9 compare as equal (2 - 2 = 0).
            return (int) o1.getYValue() - (int) o2.getYValue();
        }
    }

    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {

        @Override
        public int compare(ChartModelImpl o1, ChartModelImpl o2) {
            // Compares the exact values, so 2.3 sorts before 2.9.
            return BigDecimal.valueOf(o1.getYValue()).compareTo(BigDecimal.valueOf(o2.getYValue()));
        }
    }


}
