/*
 * Logs at warning level with the full stack trace, under one fixed tag.
 */
package com.draradex.solarmanpro.util;

import android.util.Log;

public class ExceptionUtil {

    /** Logs a handled exception. */
    public static void handleException(Throwable e) {
        Log.w("ExceptionUtil", String.valueOf(e), e);
    }
}
