/*
 * Styles only the unit part of a value-and-unit text.
 */
package com.draradex.solarmanpro.util;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.draradex.solarmanpro.base.MyApplication;

public class SpannableUtil {

    /** The value followed by its unit; the unit in the given size (dp) and colour resource. */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int textSize, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        // The unit starts where the value ends: value "12.5" and unit "kWh" give start 4 and a
        // span over 4 to 7.
        int start = builder.length();
        builder.append(unit);
        // true makes the size dp, and EXCLUSIVE_EXCLUSIVE keeps any text appended later unstyled.
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is resolved through the application context, so no caller context is needed.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getAppContext(), colorRes)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
