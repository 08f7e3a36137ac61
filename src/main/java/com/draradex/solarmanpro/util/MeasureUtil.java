/*
 * Pixel measures: dp conversion and screen height come from the shared view utilities, and width
 * comes from the display metrics.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;

public class MeasureUtil {

    public static int dip2px(Context context, float dp) {
        return SizeUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // The width in the current orientation, in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return MeasureUtils.getScreenHeight(context);
    }
}
