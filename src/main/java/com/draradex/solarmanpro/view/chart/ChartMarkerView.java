/*
 * Fills a tooltip with fixed rows for a single-series line or bar chart: the highlighted point's
 * date, its value with an optional label, and an optional weather line. refreshContent writes into
 * the four text views found at construction, getXOffset keeps the box within the chart's right
 * edge, and draw positions it from that offset. The third row is hidden on every refresh and never
 * filled.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Map;

public class ChartMarkerView extends MarkerView {

    /**
     * Looked up by id in the constructor; the layout must define tv_1 to tv_4 as SubTextView,
     * since they are cast and then used without null checks.
     */
    private SubTextView tvDateTime;
    private SubTextView tvContent1;
    private SubTextView tvContent2;
    private SubTextView tvWeather;

    private Entry entity;

    /**
     * Chart given at construction; its type picks the line or bar branch, and its right edge
     * limits getXOffset.
     */
    private Chart mChart;

    public ChartMarkerView(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        mChart = chart;
        tvDateTime = (SubTextView) findViewById(R.id.tv_1);
        tvContent1 = (SubTextView) findViewById(R.id.tv_2);
        tvContent2 = (SubTextView) findViewById(R.id.tv_3);
        tvWeather = (SubTextView) findViewById(R.id.tv_4);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.entity = e;

        tvContent2.setVisibility(GONE);

        int index = this.entity.getXIndex();

        // Charts of any other type get no updates, so the text views keep whatever a previous
        // refresh wrote.
        if (mChart instanceof SingleDataLineChart) {
            // When the entry carries no ChartBarDataEntity, including a null payload, the date and
            // value rows keep their previous text; only the colours and the weather row are
            // updated.
            if (e.getData() instanceof ChartBarDataEntity && e.getData() != null){
                ChartBarDataEntity data = (ChartBarDataEntity) e.getData();

                tvDateTime.setText(StringUtil.formatStr(data.getDateStr()));
                boolean isValid = data.isValid();
                String legend = data.getTypeValue();

                // An entry without its own type label falls back to the chart's single type value.
                if (!StringUtil.isStringValueValid(legend)) {
                    legend = ((SingleDataLineChart) mChart).getSingleTypeValue();
                }

                // With a label the value row is the two-argument format string filled with label
                // and value, otherwise the bare value; an invalid point shows '--' for the value
                // either way.
                if (StringUtil.isStringValueValid(legend)) {
                    if (isValid) {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                legend,
                                UnitUtil.parseValueWithUnitFromUnitKey(data.getOriginalValue(), data.getUnitKey(), getContext())));
                    } else {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                legend,
                                "--"));
                    }
                } else {
                    if (isValid) {
                        tvContent1.setText(UnitUtil.parseValueWithUnitFromUnitKey(data.getOriginalValue(), data.getUnitKey(), getContext()));
                    } else {
                        tvContent1.setText("--");
                    }
                }
            }

            // Text colours are reset to white on every refresh, in both branches.
            tvDateTime.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvContent1.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvContent2.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvWeather.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));

            // Line-chart weather is keyed by index / 3600, so indices 3600 through 7199 map to key
            // 1; the key is computed even when weather is off.
            int k = index / 3600;
            Map<Integer, String> weatherMap = ((SingleDataLineChart) mChart).getWeatherMap();
            // The weather row is shown only when the chart enables weather and its map is
            // non-empty; a missing key shows '--' as the weather value.
            if (((SingleDataLineChart) mChart).isShowWeather() && weatherMap != null && !weatherMap.isEmpty()) {
                tvWeather.setVisibility(VISIBLE);

                if (weatherMap.containsKey(k)) {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY),
                            WeatherHelper.getWeatherDesc(getContext(), weatherMap.get(k))));
                } else {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY),
                            "--"));
                }
            } else {
                tvWeather.setVisibility(GONE);
            }

        } else if (mChart instanceof SingleDataBarChart) {
            if (e.getData() instanceof ChartBarDataEntity && e.getData() != null){
                ChartBarDataEntity data = (ChartBarDataEntity) e.getData();

                tvDateTime.setText(StringUtil.formatStr(data.getDateStr()));
                // The bar branch also forces the date row visible.
                tvDateTime.setVisibility(VISIBLE);
                boolean isValid = data.isValid();
                String legend = data.getTypeValue();

                if (!StringUtil.isStringValueValid(legend)) {
                    legend = ((SingleDataBarChart) mChart).getSingleTypeValue();
                }

                if (StringUtil.isStringValueValid(legend)) {
                    if (isValid) {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                legend,
                                UnitUtil.parseValueWithUnitFromUnitKey(data.getOriginalValue(), data.getUnitKey(), getContext())));
                    } else {
                        tvContent1.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                legend,
                                "--"));
                    }
                } else {
                    if (isValid) {
                        tvContent1.setText(UnitUtil.parseValueWithUnitFromUnitKey(data.getOriginalValue(), data.getUnitKey(), getContext()));
                    } else {
                        tvContent1.setText("--");
                    }
                }
            }

            tvDateTime.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvContent1.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvContent2.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tvWeather.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));

            // Bar charts use one-based keys: index 0 looks up weather key 1, and the label uses
            // the MONTH date type.
            int k = index + 1;
            Map<Integer, String> weatherMap = ((SingleDataBarChart) mChart).getWeatherMap();
            if (((SingleDataBarChart) mChart).isShowWeather() && weatherMap != null && !weatherMap.isEmpty()) {
                tvWeather.setVisibility(VISIBLE);

                if (weatherMap.containsKey(k)) {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH),
                            WeatherHelper.getWeatherDesc(getContext(), weatherMap.get(k))));
                } else {
                    tvWeather.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH),
                            "--"));
                }
            } else {
                tvWeather.setVisibility(GONE);
            }
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // With a 200-px marker and a chart right edge of 1000, xpos 950 shifts the box left by its
        // full width less 20 dp, xpos 500 centres it with offset -100, and xpos 80 returns -80 so
        // its left edge sits at 0.
        int width = mChart.getRight();

        if (xpos > getWidth() / 2) { // right
            if (xpos + getWidth() / 2 > width) {
                return -getWidth() + MeasureUtil.dip2px(getContext(), 20);
            } else {
                return -(getWidth() / 2);
            }
        } else { // left
            return (int) -xpos;
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float xoff = posX + getXOffset(posX);
        // posY is ignored; the box sits half its height minus 40 px below the canvas origin, for
        // example 20 px for a 120-px-tall marker.
        float yoff = (float) getHeight() / 2.0F - 40;
        // The translate pair draws the view hierarchy at that spot and then restores the origin
        // for later chart drawing.
        canvas.translate(xoff, yoff);
        this.draw(canvas);
        canvas.translate(-xoff, -yoff);
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
