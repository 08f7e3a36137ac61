package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text with a DecimalFormat pattern: '.' as the decimal mark whatever the locale, and
 * extra decimals cut off (RoundingMode.DOWN), as UnitUtil's own formatters do. Numbers are
 * formatted from their shortest text, so 0.7 stays 0.7 rather than 0.69.
 */
public class FormatUtil {

    private static DecimalFormat formatter(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.DOWN);
        return format;
    }

    public static String format(double value, String pattern) {
        return format(String.valueOf(value), pattern);
    }

    public static String format(float value, String pattern) {
        return format(String.valueOf(value), pattern);
    }

    /** Text that is not a number is returned as it is. */
    public static String format(String value, String pattern) {
        if (!StringUtil.isNumeric(value)) {
            return value;
        }
        return formatter(pattern).format(new BigDecimal(value.trim()));
    }

    /** A fraction as a percentage: 0.85 gives "85%". */
    public static String formatPercentStr(BigDecimal value) {
        return value == null ? "--" : formatter("#0.##%").format(value);
    }
}
