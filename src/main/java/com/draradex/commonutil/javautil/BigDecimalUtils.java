package com.draradex.commonutil.javautil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal helpers that turn numbers into plain (never scientific) text.
 */
public class BigDecimalUtils {

    /** The value rounded half-up to the given number of decimals, as plain text. */
    public static String toPlantString(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number's text (such as "1.0E7") as plain text without trailing zeros ("10000000"). */
    public static String toPlantString(String value) {
        BigDecimal decimal = new BigDecimal(value).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
        return dividend.divide(divisor, scale, RoundingMode.HALF_UP);
    }
}
