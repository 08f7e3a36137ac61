/*
 * Null and whitespace-only text both count as empty, so "  " is empty.
 */
package com.draradex.solarmanpro.util;

public class EmptyUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
