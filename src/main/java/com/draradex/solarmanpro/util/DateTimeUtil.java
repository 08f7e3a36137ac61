/*
 * Two private helpers build a formatter or calendar for a zone, with null meaning the device zone.
 * The public methods format, shift or compare dates through these helpers. Epoch-second values are
 * turned into milliseconds, set to day or month bounds in the zone, and turned back, so the
 * results depend on the zone passed.
 */
package com.draradex.solarmanpro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times. Methods without a TimeZone use the device zone; "UTC second" values are epoch
 * seconds, whose day and month bounds are taken in the given zone.
 */
public class DateTimeUtil {

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format;
    }

    private static Calendar calendar(Date date, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone);
        calendar.setTime(date);
        return calendar;
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static Date getCurrentDate(TimeZone timeZone) {
        return new Date();
    }

    public static long getCurrentDateLong(TimeZone timeZone) {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateStr(String pattern) {
        return format(pattern, null).format(new Date());
    }

    /**
     * Goes one day back in the given zone's calendar, so across a daylight saving change the
     * result may not be exactly 24 hours earlier.
     */
    public static Date getYesterdayDate(TimeZone timeZone) {
        Calendar calendar = calendar(new Date(), timeZone);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    public static Date add(Date date, int amount, int field) {
        Calendar calendar = calendar(date, null);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static String formatDate(Date date, TimeZone timeZone, String pattern) {
        return format(pattern, timeZone).format(date);
    }

    public static String getStringFromDate(Date date, String pattern) {
        return format(pattern, null).format(date);
    }

    public static int getFieldFromDate(Date date, int field) {
        return calendar(date, null).get(field);
    }

    /**
     * The length of the date's month in the device zone, for example 29 for February in a leap
     * year.
     */
    public static int getDayInMonth(Date date) {
        return calendar(date, null).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The same wall-clock time in another zone: a date picked in the device zone, read as a date of
     * the given zone.
     */
    public static Date changeDateWithTimeZoneByDateStr(Date date, TimeZone timeZone) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        try {
            // Example: device zone UTC+8 at 10:00 local, target zone UTC. The text "10:00" read in
            // UTC gives an instant eight hours later. On a parse failure the date comes back
            // unchanged.
            return format(pattern, timeZone).parse(format(pattern, null).format(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** True if the date is in the current period of the field (for example today) or later. */
    public static boolean isOverSameFieldByCurrentDate(Date date, int field, TimeZone timeZone) {
        return compareByField(calendar(date, timeZone), calendar(new Date(), timeZone), field) >= 0;
    }

    /** True if the date is in yesterday's period of the field or later. */
    public static boolean isOverSameFieldByYesterdayDate(Date date, int field, TimeZone timeZone) {
        // Yesterday comes from getYesterdayDate in the same zone, so both sides are compared in
        // that zone's calendar.
        return compareByField(calendar(date, timeZone), calendar(getYesterdayDate(timeZone), timeZone), field) >= 0;
    }

    /**
     * Returns negative, zero or positive like compare. Years are compared first and YEAR stops
     * there; DAY_OF_MONTH also compares months; any other field, such as MONTH or DAY_OF_YEAR, is
     * compared straight after the year.
     */
    private static int compareByField(Calendar a, Calendar b, int field) {
        int result = Integer.compare(a.get(Calendar.YEAR), b.get(Calendar.YEAR));
        if (result == 0 && field == Calendar.DAY_OF_MONTH) {
            result = Integer.compare(a.get(Calendar.MONTH), b.get(Calendar.MONTH));
        }
        return result != 0 || field == Calendar.YEAR ? result : Integer.compare(a.get(field), b.get(field));
    }

    public static CharSequence parseSecond2DateStrWithUTCStr(long second, String pattern, TimeZone timeZone) {
        return format(pattern, timeZone).format(new Date(second * 1000L));
    }

    public static Long getUTCSecondCurrentDate(TimeZone timeZone) {
        return System.currentTimeMillis() / 1000L;
    }

    public static long getUTCSecondEarlyMorningBySecond(Long second, TimeZone timeZone) {
        return bound(second, timeZone, false, false);
    }

    public static long getUTCSecondLastNightBySecond(Long second, TimeZone timeZone) {
        return bound(second, timeZone, false, true);
    }

    public static long getUTCSecondEarlyMorningMonthBySecond(Long second, TimeZone timeZone) {
        return bound(second, timeZone, true, false);
    }

    public static long getUTCSecondLastNightMonthBySecond(Long second, TimeZone timeZone) {
        return bound(second, timeZone, true, true);
    }

    /** The first (00:00:00) or last (23:59:59) second of the day or month holding the second. */
    private static long bound(Long second, TimeZone timeZone, boolean month, boolean end) {
        // The instant is read in the given zone, so the bounds fall at that zone's midnight, not
        // the device's.
        Calendar calendar = calendar(new Date(second * 1000L), timeZone);
        if (month) {
            // getActualMaximum gives the last day of that month, from 28 to 31.
            calendar.set(Calendar.DAY_OF_MONTH, end ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        calendar.set(Calendar.MINUTE, end ? 59 : 0);
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        // Milliseconds are zeroed so the result is a whole second. Example in UTC with second 0:
        // the day end is 86399, and the month end, 31 January 23:59:59, is 2678399.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }
}
