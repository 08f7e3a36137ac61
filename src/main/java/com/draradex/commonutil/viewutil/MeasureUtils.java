/*
 * Returns the screen height in pixels, read from the display metrics.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;

public class MeasureUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
