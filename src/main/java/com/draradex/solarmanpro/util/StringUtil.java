package com.draradex.solarmanpro.util;

import android.content.Context;

import java.math.BigDecimal;

/**
 * Text helpers: empty checks, "--" for missing text, and lenient number parsing with defaults.
 */
public class StringUtil {

    public static boolean isStringValueValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** The text, or "--" when it is null or blank. */
    public static String formatStr(String value) {
        return formatStr(value, "--");
    }

    public static String formatStr(String value, String defValue) {
        return isStringValueValid(value) ? value : defValue;
    }

    /** True for any decimal number text, such as "-12.5" or "1E3". */
    public static boolean isNumeric(String value) {
        if (!isStringValueValid(value)) {
            return false;
        }
        try {
            new BigDecimal(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int getIntValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongValue(String value) {
        return getLongValue(value, 0L);
    }

    public static long getLongValue(String value, long defValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double getDoubleValue(String value) {
        return getDoubleValue(value, 0);
    }

    public static double getDoubleValue(String value, double defValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The number-th text (from 1) of a string-array resource, or "" for a number outside it. */
    public static String textOf(Context context, int arrayRes, int number) {
        String[] texts = context.getResources().getStringArray(arrayRes);
        return number >= 1 && number <= texts.length ? texts[number - 1] : "";
    }
}
