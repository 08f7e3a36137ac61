package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.constant.ChartDateType;

public class PlantChartHelper {

    /** A chart series' legend text by its type (10 weather) for a day or month chart. */
    public static String parseLegendTextByTypeAndDateType(Context context, int type, ChartDateType dateType) {
        return type == 10 ? context.getString(R.string.chart_legend_weather) : "";
    }
}
