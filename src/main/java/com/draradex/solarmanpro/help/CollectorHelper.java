package com.draradex.solarmanpro.help;

/**
 * Reads a collector's serial from scanned or typed text. The text holds the serial, optionally
 * followed by a comma and the collector's password serial ("1234567890,A1B2C3"). A serial is
 * letters and digits; anything else gives "".
 */
public class CollectorHelper {

    /** [serial, password serial]; each "" when absent. */
    public static String[] getDataLoggerAndPwdSnFromScanResult(String text) {
        String[] parts = (text == null ? "" : text).split(",", 2);
        String sn = parts[0].trim();
        return new String[]{sn.matches("[A-Za-z0-9]+") ? sn : "", parts.length > 1 ? parts[1].trim() : ""};
    }

    public static String getDataLoggerSnFromScanResult(String text) {
        return getDataLoggerAndPwdSnFromScanResult(text)[0];
    }
}
