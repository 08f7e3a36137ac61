/*
 * Builds a chart tooltip whose rows are created fresh on every highlight: an optional date row,
 * then one row per data set of a multi-series line or bar chart showing that series' value at the
 * highlighted x index, then an optional weather row. refreshContent rebuilds the rows inside
 * lyMarkers, getXOffset keeps the box inside the chart horizontally, and draw places it using that
 * offset. The chart passed to the constructor decides which branch runs and where the values, the
 * fallback legend and the weather map come from.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;
import java.util.Map;

public class ChartMarkerNewView extends MarkerView {

    private LinearLayout lyMarkers;

    /**
     * Last entry passed to refreshContent; its x index selects which value of each series is
     * shown.
     */
    private Entry entity;

    /**
     * Chart the marker belongs to; its concrete type picks the line or bar branch, and its right
     * edge bounds the horizontal offset.
     */
    private Chart mChart;

    public ChartMarkerNewView(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        mChart = chart;
        // The layout resource must contain a LinearLayout with this id, because refreshContent
        // uses it without a null check.
        lyMarkers = (LinearLayout) findViewById(R.id.lyMarkers);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.entity = e;

        int index = this.entity.getXIndex();

        // The same marker is refreshed for each new highlight, so rows from the previous one are
        // removed before new ones are added; the single tvParams instance below is reused for
        // every row.
        lyMarkers.removeAllViews();
        LinearLayout.LayoutParams tvParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The date row comes from the highlighted entry itself and is added first, before any
        // chart-specific rows, whatever the chart type.
        if (e.getData() instanceof ChartBarDataEntity) {
            ChartBarDataEntity data = (ChartBarDataEntity) e.getData();
            SubTextView tv = new SubTextView(getContext(), null);
            tv.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            tv.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
            tv.setText(StringUtil.formatStr(data.getDateStr()));

            // 添加
            lyMarkers.addView(tv, tvParams);
        }
        if (mChart instanceof MultipleDataLineChart) {
            LineData data = ((MultipleDataLineChart) mChart).getData();

            if (data != null && data.getDataSets() != null && !data.getDataSets().isEmpty()) {
                List<ILineDataSet> dataSets = data.getDataSets();

                // A row is added for every data set, including null ones and those with no
                // matching point, so rows stay in data set order; such rows keep the '--'
                // placeholder set below.
                for (ILineDataSet dataSet : dataSets) {
                    SubTextView tv = new SubTextView(getContext(), null);
                    tv.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    tv.setText("--");
                    tv.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);

                    if (dataSet != null) {
                        Entry s = dataSet.getEntryForXIndex(index);
                        // Only an entry whose x index equals the highlighted one is used, so a
                        // series without a point at this x keeps '--' instead of showing another
                        // point's value.
                        if (s != null && s.getXIndex() == index && s.getData() != null && s.getData() instanceof ChartBarDataEntity) {

                            ChartBarDataEntity cbData = (ChartBarDataEntity) s.getData();

                            boolean isValid = cbData.isValid();

                            String legend = cbData.getTypeValue();

                            // When the entry carries no type label of its own, the chart-wide
                            // single type value is used instead.
                            if (!StringUtil.isStringValueValid(legend)) {
                                legend = ((MultipleDataLineChart) mChart).getSingleTypeValue();
                            }

                            // With a label the row is the two-argument format string filled with
                            // label and value; without one only the value is shown. An invalid
                            // point shows '--' in place of the value in both cases.
                            if (StringUtil.isStringValueValid(legend)) {
                                if (isValid) {
                                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                            legend,
                                            UnitUtil.parseValueWithUnitFromUnitKey(cbData.getOriginalValue(), cbData.getUnitKey(), getContext())));
                                } else {
                                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                            legend,
                                            "--"));
                                }
                            } else {
                                if (isValid) {
                                    tv.setText(UnitUtil.parseValueWithUnitFromUnitKey(cbData.getOriginalValue(), cbData.getUnitKey(), getContext()));
                                } else {
                                    tv.setText("--");
                                }
                            }
                        }
                    }

                    // 添加
                    lyMarkers.addView(tv, tvParams);
                }
            }

            // The weather row appears only when the chart has weather turned on and its map is
            // non-empty.
            Map<Integer, String> weatherMap = ((MultipleDataLineChart) mChart).getWeatherMap();
            if (((MultipleDataLineChart) mChart).isShowWeather() && weatherMap != null && !weatherMap.isEmpty()) {
                // The weather map is keyed by index / 3600 here, so indices 7200 to 10799 all look
                // up key 2, while 7199 looks up key 1.
                int k = index / 3600;
                SubTextView tv = new SubTextView(getContext(), null);
                tv.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                tv.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);

                // A missing key still adds the weather row, with '--' as its value.
                if (weatherMap.containsKey(k)) {
                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY),
                            WeatherHelper.getWeatherDesc(getContext(), weatherMap.get(k))));
                } else {
                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY),
                            "--"));
                }

                // 添加
                lyMarkers.addView(tv, tvParams);
            }
        } else if (mChart instanceof MultipleDataBarChart) {
            BarData data = ((MultipleDataBarChart) mChart).getBarData();

            if (data != null && data.getDataSets() != null && !data.getDataSets().isEmpty()) {
                List<IBarDataSet> dataSets = data.getDataSets();

                for (IBarDataSet dataSet : dataSets) {
                    SubTextView tv = new SubTextView(getContext(), null);
                    tv.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    tv.setText("--");
                    tv.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);

                    if (dataSet != null) {
                        Entry s = dataSet.getEntryForXIndex(index);
                        // Unlike the line branch, the entry's x index is not compared with the
                        // highlighted one, so whatever the data set returns for this index is
                        // shown.
                        if (s != null && s.getData() != null && s.getData() instanceof ChartBarDataEntity) {

                            ChartBarDataEntity cbData = (ChartBarDataEntity) s.getData();

                            boolean isValid = cbData.isValid();

                            String legend = cbData.getTypeValue();

                            if (!StringUtil.isStringValueValid(legend)) {
                                // Same label fallback and formatting as the line branch above.
                                legend = ((MultipleDataBarChart) mChart).getSingleTypeValue();
                            }

                            if (StringUtil.isStringValueValid(legend)) {
                                if (isValid) {
                                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                            legend,
                                            UnitUtil.parseValueWithUnitFromUnitKey(cbData.getOriginalValue(), cbData.getUnitKey(), getContext())));
                                } else {
                                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                                            legend,
                                            "--"));
                                }
                            } else {
                                if (isValid) {
                                    tv.setText(UnitUtil.parseValueWithUnitFromUnitKey(cbData.getOriginalValue(), cbData.getUnitKey(), getContext()));
                                } else {
                                    tv.setText("--");
                                }
                            }
                        }
                    }

                    // 添加
                    lyMarkers.addView(tv, tvParams);
                }
            }

            Map<Integer, String> weatherMap = ((MultipleDataBarChart) mChart).getWeatherMap();
            if (((MultipleDataBarChart) mChart).isShowWeather() && weatherMap != null && !weatherMap.isEmpty()) {
                // Bar weather keys are one-based: index 0 looks up key 1 and index 4 looks up key
                // 5. The label uses the MONTH date type instead of DAY.
                int k = index + 1;
                SubTextView tv = new SubTextView(getContext(), null);
                tv.setTextColor(getResources().getColor(com.draradex.sensor.R.color.white));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                tv.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);

                if (weatherMap.containsKey(k)) {
                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH),
                            WeatherHelper.getWeatherDesc(getContext(), weatherMap.get(k))));
                } else {
                    tv.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1),
                            PlantChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH),
                            "--"));
                }

                // 添加
                lyMarkers.addView(tv, tvParams);
            }
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // Right edge of the chart view in its parent's coordinates, used as the limit the marker
        // should not cross.
        int width = mChart.getRight();

        // Offsets are relative to the touch x. With a 200-px marker and a chart right edge of
        // 1000: at xpos 950 the centred box would end at 1050, so it is shifted left by its full
        // width less 20 dp; at xpos 500 it is centred (offset -100, left edge 400); at xpos 80,
        // not past half the marker width, the offset -80 pins its left edge to 0.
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
        // The posY argument is ignored: the box is moved horizontally by the computed offset and
        // placed a quarter of its own height below the canvas origin.
        float xoff = posX + getXOffset(posX);
        float yoff = (float) getHeight() / 4.0F;
        // Drawing between a translate and its inverse renders the view hierarchy at that spot,
        // then restores the canvas origin for the chart's later drawing.
        canvas.translate(xoff, yoff);
        this.draw(canvas);
        canvas.translate(-xoff, -yoff);
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
