/*
 * Tells whether a string is null or has no characters; a string of spaces is not empty.
 */
package com.draradex.sensor.util;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
