/*
 * Rebuilds the forecast card from scratch on each reply, with one labelled row per day; a missing
 * reply or list leaves the previous rows shown.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.UnitUtil;

import java.util.TimeZone;

/**
 * The weather forecast at the plant, one row a day: the day in the plant's zone, the weather and
 * the temperature range.
 */
public class PlantDetailWeatherView extends FiguresCardView {

    public PlantDetailWeatherView(Context context) {
        super(context, R.string.pp_weather_title);
    }

    public void update(WeatherForecastRetBean bean, TimeZone timeZone) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Old rows are removed first, so a shorter forecast leaves no stale days.
        clearFigures();
        Context context = getContext();
        for (WeatherForecastRetBean.DayBean day : bean.getData()) {
            if (day == null) {
                continue;
            }
            // addFigure returns the new row's index, which is where the text goes: the day
            // formatted in the plant's zone as the label, then weather, two spaces and the min ~
            // max range.
            setFigure(addFigure(DateTimeUtil.parseSecond2DateStrWithUTCStr(day.getTime(), "MM/dd EE", timeZone)), WeatherHelper.getWeatherDesc(context, day.getWeather()) + "  "
                    + UnitUtil.parseValueWithUnitFromTemp(day.getMinTemp(), context) + " ~ "
                    + UnitUtil.parseValueWithUnitFromTemp(day.getMaxTemp(), context));
        }
    }
}
