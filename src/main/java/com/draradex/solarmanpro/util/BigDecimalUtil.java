package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for values and times.
 */
public class BigDecimalUtil {

    public static long add(long a, long b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).longValue();
    }

    public static long subtract(long a, long b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).longValue();
    }

    public static long multiply(long a, long b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).longValue();
    }

    /** The quotient rounded half-up to the given number of decimals. */
    public static float divide(double value, double divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static double divide(double value, long divisor) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 10, RoundingMode.DOWN).doubleValue();
    }

    /** Divides a number's text exactly and gives the quotient as plain text. */
    public static String divide(String value, long divisor) {
        return new BigDecimal(value.trim()).divide(BigDecimal.valueOf(divisor), 10, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
