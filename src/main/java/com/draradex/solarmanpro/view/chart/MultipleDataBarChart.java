/*
 * Draws one or more series of bars against up to two Y axes, scaled and labelled by unit. The
 * constructor runs the setup steps, and `updatePageDatas` then rebuilds the chart from a page
 * entity. Series whose unit key matches the page's left key go on the left axis. Any other series
 * turns on the right axis. Each bar carries a `ChartBarDataEntity` with its raw value, scale, unit
 * and legend text, and a single tap hands the tapped entry to the registered `ChartGuestListener`.
 * The axis bounds are stored in fields and overwritten, already divided by the scale, on every
 * update.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.chart.ChartGuestListener;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.chart.MyYAxisValueFormatter;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.TempChangeUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.orhanobut.logger.Logger;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleDataBarChart extends BarChart {
    /**
     * Unit key of the left axis, replaced on each update; it is also the fallback unit key for a
     * series that has no legend entity.
     */
    private int leftUnitKey = 99;
    private int rightUnitKey = 99;
    /**
     * Divisors applied to raw values before plotting; zero means values are plotted undivided.
     */
    private int leftScale = 1;
    private int rightScale = 1;
    /**
     * Raw axis bounds from the page entity; `updatePageDatas` replaces them with the bounds
     * divided by the matching scale.
     */
    private float yLeftMax = -1;
    private float yRightMax = -1;
    private float yLeftMin = -1;
    private float yRightMin = -1;
    private int barColorRes;
    /**
     * The setter stores the caller's map itself, so `clear()` empties the caller's map too.
     */
    private Map<Integer, String> weatherMap;
    private Context mContext;
    private boolean isShowWeather = false;
    private String singleTypeValue = "";

    /**
     * Receives tapped bar entries from the single-tap handler; may stay null, in which case taps
     * do nothing.
     */
    private ChartGuestListener chartGuestListener;

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }

    public boolean isShowWeather() {
        return isShowWeather;
    }

    public void setShowWeather(boolean showWeather) {
        isShowWeather = showWeather;
    }

    public Map<Integer, String> getWeatherMap() {
        return weatherMap;
    }

    public void setWeatherMap(Map<Integer, String> weatherMap) {
        this.weatherMap = weatherMap;
    }

    public String getSingleTypeValue() {
        return singleTypeValue;
    }

    public void setSingleTypeValue(String singleTypeValue) {
        this.singleTypeValue = singleTypeValue;
    }

    /**
     * The context must be stored before the setup methods run, because each of them reads
     * resources through `mContext`.
     */
    public MultipleDataBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = this.getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }

    /**
     * Sets the empty-data texts, the marker view, tap handling and the rounded-bar look that the
     * other setup steps build on.
     */
    private void setChartBaseProperty() {
        this.setDescription("");
        this.setExtraBottomOffset(10f);
        this.setNoDataText("");
        this.setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        this.setTouchEnabled(false);
        this.setDragDecelerationEnabled(false);
        this.setDragDecelerationFrictionCoef(0.5f);
        // The marker is attached to this chart, so it can draw the `ChartBarDataEntity` of the
        // highlighted bar.
        this.setMarkerView(new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, this));

        this.setDrawMarkerViews(true);

        this.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            // Turns the touch position into a highlight and then resolves that highlight to an
            // entry. It returns early when there is no highlight, no data or no matching entry, so
            // the listener never receives a null entry.
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Highlight highlightByTouchPoint = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlightByTouchPoint == null || mData == null || ((BarData) mData).getEntryForHighlight(highlightByTouchPoint) == null) {
                    return;
                }
                Entry entry = ((BarData) mData).getEntryForHighlight(highlightByTouchPoint);
                if (chartGuestListener != null) {
                    chartGuestListener.onValueSelected(entry, entry.getXIndex(), highlightByTouchPoint);
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
        this.animateX(600);
        Legend legend = this.getLegend();
        // The legend is hidden because series colours come from each legend entity and are not
        // shown on the chart itself.
        if (legend != null) legend.setEnabled(false);

        // Only the tapped bar of a group is highlighted, not every bar at that x index.
        this.setHighlightFullBarEnabled(false);
        this.setHighlightPerTapEnabled(true);
        this.setDrawBarRectRound(true);
        this.setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
    }

    private void setBarLineChartBaseProperty() {
        this.setDrawBorders(false);

        this.setDragEnabled(false);
        this.setDrawGridBackground(true);
        this.setGridBackgroundColor(Color.WHITE);

        this.setPinchZoom(false);
        this.setScaleEnabled(false);
        this.setScaleXEnabled(false);
        this.setScaleYEnabled(false);

        this.setAutoScaleMinMaxEnabled(false);
        this.setDoubleTapToZoomEnabled(true);
        this.setHighlightPerDragEnabled(true);
        // These callbacks only write log lines and do not change chart state.
        this.setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryAdded(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * Rounding and radius repeat the base setup; they are applied again so that this step alone
     * also yields rounded bars.
     */
    private void setBarChartProperty() {
        this.setDrawBarShadow(false);
        this.setDrawHighlightArrow(false);
        this.setDrawValueAboveBar(false);
        this.setDrawBarRectRound(true);
        this.setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
    }

    /**
     * The X axis sits at the bottom and shows every label, since `setLabelsToSkip(0)` skips none.
     * The left axis starts at zero and draws dashed grid lines. The right axis is left off until a
     * series with a different unit key needs it.
     */
    private void setBarLineChartAxis() {
        XAxis xAxis = this.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis axisLeft = this.getAxisLeft();
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The pattern groups thousands and keeps at most two decimals, rounding down, so 1.239 is
        // shown as 1.23.
        axisLeft.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawLimitLinesBehindData(false);

        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        axisLeft.setGridLineWidth(1f);
        axisLeft.enableGridDashedLine(2f, 2f, 0f);

        axisLeft.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        axisLeft.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis axisRight = this.getAxisRight();
        axisRight.setEnabled(false);
    }

    /**
     * Called with false at the start of every update and with true once per right-hand series. The
     * right axis draws no grid lines, so only the left grid is visible.
     */
    private void setBarLineChartRightAxis(boolean visible) {
        if (visible) {
            YAxis axisRight = this.getAxisRight();
            axisRight.setEnabled(true);
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisRight.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            axisRight.setAxisLineWidth(1f);
            axisRight.setDrawAxisLine(false);
            axisRight.setDrawLabels(true);
            axisRight.setDrawLimitLinesBehindData(false);
            axisRight.setDrawGridLines(false);
            axisRight.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
            axisRight.setGridLineWidth(1f);
            axisRight.enableGridDashedLine(2f, 2f, 0f);
            axisRight.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
            axisRight.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        } else {
            YAxis axisRight = this.getAxisRight();
            axisRight.setEnabled(false);
        }
    }

    /**
     * Values are not printed on the bars; they appear through highlighting and the marker instead.
     */
    private BarData createBarData(List<XEntry> xVals) {
        BarData barData = new BarData(xVals);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * The colour set here is a default that the model-based overload replaces with the series
     * colour. A null dependency falls back to the left axis, and the bar spacing comes from
     * `size`, which callers pass as the number of X labels.
     */
    private BarDataSet createBarDataSet(List<BarEntry> listBarEntries, int size, YAxis.AxisDependency mAxisDependency) {
        BarDataSet dataSet = new BarDataSet(listBarEntries, "");
        dataSet.setColor(mContext.getResources().getColor(R.color.chart_production_color));
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setAxisDependency(mAxisDependency == null ? YAxis.AxisDependency.LEFT : mAxisDependency);
        dataSet.setLabel("label");
        dataSet.setVisible(true);
        dataSet.setBarSpacePercent(ChartUtil.getSpacePercent(size));
        dataSet.setHighLightAlpha(100);
        dataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));
        return dataSet;
    }

    public void setBarColorRes(int res) {
        this.barColorRes = res;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    //更新x轴数据与y轴数据
    public void updatePageDatas(ChartPageDataEntity chartPageDatas, List<XEntry> mXVals) {
        this.clear();
        setBarLineChartRightAxis(false);
        if (chartPageDatas == null || mXVals == null) {
            return;
        }

        this.leftUnitKey = chartPageDatas.getLeftUnitKey();
        this.rightUnitKey = chartPageDatas.getRightUnitKey();
        this.leftScale = chartPageDatas.getLeftScale();
        this.rightScale = chartPageDatas.getRightScale();
        this.yLeftMax = chartPageDatas.getLeftMax();
        this.yRightMax = chartPageDatas.getRightMax();
        this.yLeftMin = chartPageDatas.getLeftMin();
        this.yRightMin = chartPageDatas.getRightMin();

        // Every series shares this `BarData` and its X labels, so all bar groups line up on the
        // same X indices.
        BarData mData = createBarData(mXVals);

        List<ChartPageDataEntity.ChartDataEntity> chartPageDatasEntities = chartPageDatas.getEntities();
        if (chartPageDatasEntities == null || chartPageDatasEntities.isEmpty()) {
            //no data
        } else {
            for (int index = 0, size = chartPageDatasEntities.size(); index < size; index++) {
                ChartPageDataEntity.ChartDataEntity chartDataEntity = chartPageDatasEntities.get(index);
                // A series without a legend entity is skipped, because its unit key cannot be
                // compared with the left axis key.
                if (chartDataEntity == null || chartDataEntity.getLegendEntity() == null) continue;
                // Any unit key that differs from the left key goes right, even when several
                // different keys are present. All of them then share `rightScale` and the right
                // bounds.
                if (chartDataEntity.getLegendEntity().getUnitKey() == leftUnitKey) {
                    //left
                    mData.addDataSet(createBarDataSet(chartDataEntity.getChartPointerDatas(), chartDataEntity.getLegendEntity(), leftScale, mData.getXValCount(), YAxis.AxisDependency.LEFT));
                } else {
                    //right
                    setBarLineChartRightAxis(true);
                    mData.addDataSet(createBarDataSet(chartDataEntity.getChartPointerDatas(), chartDataEntity.getLegendEntity(), rightScale, mData.getXValCount(), YAxis.AxisDependency.RIGHT));
                }
            }
        }
        // The data is set before the bounds because the axis limits below are applied to axes that
        // already hold this data.
        this.setData(mData);

        // Bounds are brought into the same divided units as the bars. A maximum of zero or below
        // gets a fixed top of 2. Otherwise the top is 5/4 of the maximum, for example a max of 800
        // with scale 1000 gives 0.8 and a top of 1.0.
        if (leftScale != 0) yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 4);
        if (yLeftMax <= 0) {
            this.getAxisLeft().setAxisMaxValue(2);
        } else {
            this.getAxisLeft().setAxisMaxValue(5f * yLeftMax / 4f);
        }
        if (rightScale != 0) yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 4);
        if (yRightMax <= 0) {
            this.getAxisRight().setAxisMaxValue(2);
        } else {
            this.getAxisRight().setAxisMaxValue(5f * yRightMax / 4f);
        }
        // A minimum of zero or above pins the axis at zero. A negative minimum gets the same 5/4
        // margin below, so -40 with scale 1 gives a bottom of -50.
        if (leftScale != 0) yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 4);
        if (yLeftMin >= 0) {
            this.getAxisLeft().setAxisMinValue(0f);
        } else {
            this.getAxisLeft().setAxisMinValue(5f * yLeftMin / 4f);
        }
        if (rightScale != 0) yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 4);
        if (yRightMin >= 0) {
            this.getAxisRight().setAxisMinValue(0f);
        } else {
            this.getAxisRight().setAxisMinValue(5f * yRightMin / 4f);
        }
        // The visible range is set to the full X axis width, so every bar fits on screen without
        // scrolling.
        this.setVisibleXRangeMaximum(this.getXAxis().getAxisMaximum());
        this.notifyDataSetChanged();
        this.invalidate();
    }

    /**
     * Turns model points into bar entries, each tagged with its raw value and labels for the
     * marker. Without a legend entity, it falls back to `barColorRes`, the left unit key and empty
     * legend text.
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> chartModelImpls, ChartLegendEntity legendEntity, int scale, int size, YAxis.AxisDependency mAxisDependency) {
        List<BarEntry> listBarEntries = new ArrayList<>();
        int colorRes = this.barColorRes;
        int unitKey = this.leftUnitKey;
        if (legendEntity != null) {
            unitKey = legendEntity.getUnitKey();
            colorRes = legendEntity.getColorRes();
        }
        // `mScale` is fixed for the whole loop; the loop is only over the points of this one
        // series.
        for (int index = 0, chartPageDatas = chartModelImpls.size(), mScale = scale; index < chartPageDatas; index++) {
            float yValue = chartModelImpls.get(index).getYValue();
            float value = yValue;
            // Unit key 7 is converted from Celsius to Fahrenheit when the temperature preference
            // equals 1. Only the plotted value changes, and the entity keeps the unconverted
            // `yValue`.
            if (unitKey == 7) {
                int integer = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (integer == 1) {
                    //convert Celsius to Fahrenheit
                    value = TempChangeUtil.degreeCtoF(value);
                }
            }

            // The unit string is taken from the largest value in the whole series, so every point
            // of a series shares one unit label.
            String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModelImpls), unitKey, mContext);
            // With a non-zero scale the bar height is the value divided by the scale, kept to two
            // decimals, so 1500 with scale 1000 plots as 1.5.
            if (mScale != 0) {
                float mValue = BigDecimalUtil.divide(value, mScale, 2);
                // An X index of -1 means the point has none of its own, and its position in the
                // list is used instead.
                if (chartModelImpls.get(index).getXIndex() == -1)
                    listBarEntries.add(new BarEntry(mValue, index, new ChartBarDataEntity(chartModelImpls.get(index).getXValue(), yValue, mScale, unitKey, unit, legendEntity == null ? "" : legendEntity.getText(), chartModelImpls.get(index).isValid(), chartModelImpls.get(index).getYOriginalValue())));
                else
                    listBarEntries.add(new BarEntry(mValue, chartModelImpls.get(index).getXIndex(), new ChartBarDataEntity(chartModelImpls.get(index).getXValue(), yValue, mScale, unitKey, unit, legendEntity == null ? "" : legendEntity.getText(), chartModelImpls.get(index).isValid(), chartModelImpls.get(index).getYOriginalValue())));
            } else {
                // A zero scale plots the value undivided; the entity still records the scale as 0.
                if (chartModelImpls.get(index).getXIndex() == -1)
                    listBarEntries.add(new BarEntry(value, index, new ChartBarDataEntity(chartModelImpls.get(index).getXValue(), yValue, mScale, unitKey, unit, legendEntity == null ? "" : legendEntity.getText(), chartModelImpls.get(index).isValid(), chartModelImpls.get(index).getYOriginalValue())));
                else
                    listBarEntries.add(new BarEntry(value, chartModelImpls.get(index).getXIndex(), new ChartBarDataEntity(chartModelImpls.get(index).getXValue(), yValue, mScale, unitKey, unit, legendEntity == null ? "" : legendEntity.getText(), chartModelImpls.get(index).isValid(), chartModelImpls.get(index).getYOriginalValue())));
            }
        }
        BarDataSet barDataSet = createBarDataSet(listBarEntries, size, mAxisDependency);
        // The series colour overrides the default colour that the entry-based overload sets.
        barDataSet.setColor(mContext.getResources().getColor(colorRes));
        return barDataSet;
    }

    /**
     * Sets the X axis maximum, which `updatePageDatas` also uses as the visible X range.
     */
    public void setXAxisMax(int maxValue) {
        mXAxis.setAxisMaxValue(maxValue);
    }

    /**
     * Any value set here is replaced by the page maximum on the next `updatePageDatas` call.
     */
    public void setyLeftMax(float yLeftMax) {
        this.yLeftMax = yLeftMax;
    }

    public void setyRightMax(float yRightMax) {
        this.yRightMax = yRightMax;
    }

    /**
     * After an update this returns the minimum already divided by the left scale, not the raw page
     * value.
     */
    public float getyLeftMin() {
        return yLeftMin;
    }

    public float getyRightMin() {
        return yRightMin;
    }

    public int getChartViewWidth() {
        return this.getWidth();
    }

    @Override
    public void clear() {
        super.clear();
        if (weatherMap != null) weatherMap.clear();
    }
}
