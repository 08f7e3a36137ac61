/*
 * Maps a weather code to its text in the weather_types array, or formats the code itself when it
 * is not one of the six.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Arrays;

/** Weather codes (sunny, cloudy, overcast, rain, snow, fog) to their text. */
public class WeatherHelper {
    private static final String[] CODES = {"sunny", "cloudy", "overcast", "rain", "snow", "fog"};

    public static String getWeatherDesc(Context context, String code) {
        // Lower-casing lets "Rain" match as number 4, and null matches nothing.
        int number = Arrays.asList(CODES).indexOf(code == null ? "" : code.toLowerCase()) + 1;
        return number > 0 ? StringUtil.textOf(context, R.array.weather_types, number) : StringUtil.formatStr(code);
    }
}
