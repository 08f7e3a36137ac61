/*
 * A bar chart view that sets all its styling in the constructor, then is filled through the
 * updateDatas overloads, which all end in the seven-argument version. That version clears the
 * chart and builds one BarData from a left series and an optional right series, each bound to its
 * own Y axis. Values are converted to Fahrenheit when unitKey is 7 and the TEMP_UNIT preference is
 * 1, and divided by an origin factor when it is non-zero. Each axis maximum is set to 5/4 of the
 * series maximum, and the minimum drops below zero for negative bars. The fields unitKey,
 * barColorRes, unitStr and yMax are shared across calls, so values taken from a left legend
 * persist until the next legend replaces them.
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

public class SingleDataBarChart extends BarChart {

    /** 数据最大值不大于0时，用于计算Y轴最大值 **/
    private float yMax = -1;
    /**
     * Unit label worked out in updateDatas from the left series' raw maximum, before any
     * temperature conversion or factor division; it is null until the first update with a non-null
     * left series.
     */
    private String unitStr;
    /**
     * Unit code used when a series has no legend; a value of 7 switches on the
     * Celsius-to-Fahrenheit conversion. updateDatas overwrites it whenever a left legend is
     * passed.
     */
    private int unitKey;
    /**
     * Only stored and returned here; nothing in this class reads it for drawing.
     */
    private int dateKey;
    private Context mContext;
    private ChartGuestListener chartGuestListener;

    private boolean isShowWeather = false;

    /**
     * The reference passed to setWeatherMap is kept, so clear() empties the caller's map in place.
     */
    private Map<Integer, String> weatherMap;

    private String singleTypeValue = "";

    /**
     * Color resource id for bars of a series without a legend; it starts at 0 until set or taken
     * from a left legend.
     */
    private int barColorRes;

    /**
     * mContext must be assigned before the setup calls, because each of them reads strings, colors
     * or dimensions through it.
     */
    public SingleDataBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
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

    private void setChartBaseProperty() {
        setDescription("");
        setExtraBottomOffset(10);
        // The main no-data text is empty, so only the description from the string resource is
        // shown when there is nothing to draw.
        setNoDataText("");
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));

        setTouchEnabled(false);
        setDragDecelerationEnabled(false);// 设置拖拽滚动下降的系数 0-1范围  1 代表不下降，一直滚动，越接近0下降的越快
        setDragDecelerationFrictionCoef(0.5f);

        // The marker gets this chart as its owner and is inflated from the single-data layout;
        // setDrawMarkerViews makes it appear on highlighted bars.
        ChartMarkerView markerView = new ChartMarkerView(mContext, R.layout.single_data_chart_marker_layout, this);
        setMarkerView(markerView);
        setDrawMarkerViews(true);

        setOnChartGestureListener(new OnChartGestureListener() {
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

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Maps the tap position to a highlight. The listener is called only when the
                // highlight, the chart data and the matching entry all exist, so taps on empty
                // space are ignored.
                Highlight h = getHighlightByTouchPoint(me.getX(), me.getY());
                if (h != null && mData != null && ((BarData)mData).getEntryForHighlight(h) != null){
                    Entry e = ((BarData)mData).getEntryForHighlight(h);
                    if (chartGuestListener != null) {
                        // Passes the entry together with its x index, which is the list position
                        // or the entry's own index as chosen in createBarDataSet.
                        chartGuestListener.onValueSelected(e, e.getXIndex(), h);
                    }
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

        // Bars sweep in along the X axis over 600 ms when the view is first set up.
        animateX(600);
        Legend legend = getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }
        // With full-bar highlighting off, a tap picks the single data set under the touch point
        // rather than every set at that x index.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
        setDrawBarRectRound(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
    }

    /**
     * Dragging and every kind of scaling are off, so the visible range set in updateDatas is all
     * the user can see.
     */
    private void setBarLineChartBaseProperty() {
        setDrawBorders(false);
        setDragEnabled(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);

        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);

        // Each callback only writes to the log; nothing here changes chart state.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    private void setBarChartProperty() {
        setDrawBarShadow(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
        setDrawBarRectRound(true);
        setMaxRoundRadius(mContext.getResources().getDimension(R.dimen.chart_bar_round_radius_size));
    }

    /**
     * X labels sit at the bottom with every label drawn (none skipped) and no vertical grid lines.
     * Only the left axis shows the dashed horizontal grid, and the right axis starts disabled.
     */
    private void setBarLineChartAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis leftAxis = getAxisLeft();
        // This starting minimum of 0 is replaced on each update, once the data's smallest value is
        // known.
        leftAxis.setAxisMinValue(0);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Labels use a grouped pattern with at most two decimals and round down instead of to the
        // nearest value.
        leftAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        leftAxis.setAxisLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1);
        // Grid lines are dashed: 2 px line, 2 px gap, phase 0.
        leftAxis.enableGridDashedLine(2, 2, 0);
        leftAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Styles the right axis like the left one but without grid lines, so two series never draw two
     * overlapping grids; false simply hides it.
     */
    private void setBarLineChartRightAxis(boolean isEnable) {
        if (isEnable) {
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            rightAxis.setAxisLineWidth(1);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(true);
            rightAxis.setDrawLimitLinesBehindData(false);

            rightAxis.setDrawGridLines(false);
            rightAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
            rightAxis.setGridLineWidth(1);
            rightAxis.enableGridDashedLine(2, 2, 0);

            rightAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
            rightAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        } else {
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    /**
     * Values are never printed on the bars; the marker view shows them instead.
     */
    private BarData createBarData(List<XEntry> date_list_x) {
        BarData barData = new BarData(date_list_x);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * Base styling for a series. The default production color set here is replaced by the legend
     * or barColorRes color in the overload below. A null dependency falls back to the left axis,
     * and the gap between bars comes from ChartUtil based on the number of x labels.
     */
    private BarDataSet createBarDataSet(List<BarEntry> barEntries, int xValueSize, YAxis.AxisDependency axisDependency) {
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.chart_production_color));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(axisDependency == null ? YAxis.AxisDependency.LEFT : axisDependency);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);
        float barSpacePercent = ChartUtil.getSpacePercent(xValueSize);
        barDataSet.setBarSpacePercent(barSpacePercent);
        barDataSet.setHighLightAlpha(100);
        barDataSet.setHighLightColor(mContext.getResources().getColor(R.color.chart_marker_color));

        return barDataSet;
    }

    public void setBarColorRes(int res) {
        this.barColorRes = res;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    /**
     * An origin factor of 0 means values are drawn without any division.
     */
    public void updateDatas(List<? extends ChartModelImpl> barEntries, List<XEntry> date_list_x) {
        updateDatas(barEntries, date_list_x, 0);
    }

    public void updateDatas(List<? extends ChartModelImpl> barEntries, List<XEntry> date_list_x, int originFactor) {
        updateDatas(barEntries, originFactor, null, null, 0, null, date_list_x);
    }

    public void updateDatas(List<? extends ChartModelImpl> leftBarEntries, List<XEntry> date_list_x, int originFactor, ChartLegendEntity leftLegend) {
        updateDatas(leftBarEntries, originFactor, leftLegend, null, 0, null, date_list_x);
    }

    /**
     * Left and right series are each drawn against their own axis. A null date_list_x makes the
     * labels come from the left entries' x values.
     */
    public void updateDatas(List<? extends ChartModelImpl> leftBarEntries, int leftOriginFactor, ChartLegendEntity leftLegend,
                            List<? extends ChartModelImpl> rightBarEntries, int rightOriginFactor, ChartLegendEntity rightLegend, List<XEntry> date_list_x) {
        // clear() also empties weatherMap. The right axis is hidden first so a previous two-series
        // update does not leave it visible.
        clear();
        setBarLineChartRightAxis(false);
        // A null left series leaves the chart cleared and empty; setData is never called.
        if (leftBarEntries == null) {
            return;
        }
        // The legend overwrites the fields, not locals, so later calls without a legend reuse this
        // unit and color.
        if (leftLegend != null) {
            unitKey = leftLegend.getUnitKey();
            barColorRes = leftLegend.getColorRes();
        }
        unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(leftBarEntries), unitKey, mContext);

        BarData barData;
        // When no labels are given, one label is built per left entry at index 0, 1, 2…, and the X
        // maximum is set to their count. With given labels the X maximum keeps whatever value it
        // had before.
        if (date_list_x == null) {
            List<XEntry> date_list_xx = new ArrayList<>();
            for (int i = 0; i < leftBarEntries.size(); i++) {
                date_list_xx.add(new XEntry(leftBarEntries.get(i).getXValue(), i));
            }
            barData = createBarData(date_list_xx);
            setXAxisMax(date_list_xx.size());
        } else {
            barData = createBarData(date_list_x);
        }

        int xDataSize = barData.getXValCount();
        BarDataSet leftBarDataSet = createBarDataSet(leftBarEntries, leftOriginFactor, leftLegend, xDataSize, YAxis.AxisDependency.LEFT);
        barData.addDataSet(leftBarDataSet);

        // The axis maximum follows the same conversion as the bars, but the factor division uses 4
        // decimals against 2 for the bars, so the top bar stays just under 5/4 of the axis.
        float leftMaxValue = ChartUtil.getMaxValue(leftBarEntries);
        if (unitKey == 7 && SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1) {
            leftMaxValue = TempChangeUtil.degreeCtoF(leftMaxValue);
        }
        if (leftOriginFactor != 0) {
            leftMaxValue = BigDecimalUtil.divide(leftMaxValue, leftOriginFactor, 4);
        }
        // Leaves a quarter of headroom: a maximum of 80 gives an axis top of 100. When nothing is
        // above zero, yMax is used (8 gives 10), or 2 if yMax was never set above 0.
        if (leftMaxValue > 0) {
            getAxisLeft().setAxisMaxValue(leftMaxValue * 5f / 4);
        } else {
            if (yMax <= 0) {
                getAxisLeft().setAxisMaxValue(2);
            } else {
                getAxisLeft().setAxisMaxValue(yMax * 5f / 4);
            }
        }

        if (rightBarEntries != null) {
            BarDataSet rightBarDataSet = createBarDataSet(rightBarEntries, rightOriginFactor, rightLegend, xDataSize, YAxis.AxisDependency.RIGHT);
            barData.addDataSet(rightBarDataSet);
            setBarLineChartRightAxis(true);

            // The right series gets the factor division but no temperature conversion.
            float rightMaxValue = ChartUtil.getMaxValue(rightBarEntries);
            if (rightOriginFactor != 0) {
                rightMaxValue = BigDecimalUtil.divide(rightMaxValue, rightOriginFactor, 4);
            }
            if (rightMaxValue > 0) {
                getAxisRight().setAxisMaxValue(rightMaxValue * 5f / 4);
            } else {
                if (yMax <= 0) {
                    getAxisRight().setAxisMaxValue(2);
                } else {
                    getAxisRight().setAxisMaxValue(yMax * 5f / 4);
                }
            }
        } else {
            // Keeps the right axis hidden for a single series.
            setBarLineChartRightAxis(false);
        }

        setData(barData);
        //获取最小值，若为负值，则向下移Y轴，给负值条形图留出空间
        if (barData.getYMin() >= 0) {
            getAxisLeft().setAxisMinValue(0);
            getAxisRight().setAxisMinValue(0);
        } else {
            getAxisLeft().setAxisMinValue(barData.getYMin() * 5f / 4);
            getAxisRight().setAxisMinValue(barData.getYMin() * 5f / 4);
        }

        //限制X轴的可视区域,不能像线形图那么去拖拽，需要手动去设置X轴的可视区域范围
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        // The chart recalculates its ranges from the new data before invalidate() triggers the
        // redraw.
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * The unit and color of the legend apply only to this series through locals; the fields are
     * left unchanged.
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> leftBarEntries, int leftOriginFactor, ChartLegendEntity leftLegend, int xDataSize, YAxis.AxisDependency axisDependency) {
        List<BarEntry> barEntries = new ArrayList<>();
        int leftItemColor = barColorRes;
        int unitKey = this.unitKey;
        if (leftLegend != null) {
            unitKey = leftLegend.getUnitKey();
            leftItemColor = leftLegend.getColorRes();
        }

        for (int i = 0; i < leftBarEntries.size(); i++) {
            float yOriginValue = leftBarEntries.get(i).getYValue();
            float yvalue = yOriginValue;
            //温度如果是华氏度 需要转化 只有是气象-温度才换算
            if (unitKey == 7 && SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1) {
                yvalue = TempChangeUtil.degreeCtoF(yvalue);
            }

            // Gives the same result on every pass, since it depends only on the whole series'
            // maximum and unitKey.
            String unitStrr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(leftBarEntries), unitKey, mContext);
            if (leftOriginFactor != 0) {
                // Bars are scaled to two decimals, e.g. 1234 with a factor of 1000 is drawn as
                // about 1.23.
                yvalue = BigDecimalUtil.divide(yvalue, leftOriginFactor, 2);
                // An x index of -1 means the entry has no position of its own, so it is placed at
                // its list position. The attached ChartBarDataEntity keeps the unconverted value,
                // the factor, unit and legend text for the marker.
                if (leftBarEntries.get(i).getXIndex() == -1) {
                    barEntries.add(new BarEntry(yvalue, i, new ChartBarDataEntity(leftBarEntries.get(i).getXValue(), yOriginValue, leftOriginFactor,
                            unitKey, unitStrr, leftLegend == null ? "" : leftLegend.getText(), leftBarEntries.get(i).isValid(), leftBarEntries.get(i).getYOriginalValue())));
                } else {
                    barEntries.add(new BarEntry(yvalue, leftBarEntries.get(i).getXIndex(), new ChartBarDataEntity(leftBarEntries.get(i).getXValue(), yOriginValue, leftOriginFactor,
                            unitKey, unitStrr, leftLegend == null ? "" : leftLegend.getText(), leftBarEntries.get(i).isValid(), leftBarEntries.get(i).getYOriginalValue())));
                }
            } else {
                if (leftBarEntries.get(i).getXIndex() == -1) {
                    barEntries.add(new BarEntry(yvalue, i, new ChartBarDataEntity(leftBarEntries.get(i).getXValue(), yOriginValue, leftOriginFactor,
                            unitKey, unitStrr, leftLegend == null ? "" : leftLegend.getText(), leftBarEntries.get(i).isValid(), leftBarEntries.get(i).getYOriginalValue())));
                } else {
                    barEntries.add(new BarEntry(yvalue, leftBarEntries.get(i).getXIndex(), new ChartBarDataEntity(leftBarEntries.get(i).getXValue(), yOriginValue, leftOriginFactor,
                            unitKey, unitStrr, leftLegend == null ? "" : leftLegend.getText(), leftBarEntries.get(i).isValid(), leftBarEntries.get(i).getYOriginalValue())));
                }
            }
        }

        BarDataSet barDataSet = createBarDataSet(barEntries, xDataSize, axisDependency);
        // Color comes from the legend when one was given, otherwise from barColorRes.
        barDataSet.setColor(mContext.getResources().getColor(leftItemColor));

        return barDataSet;
    }

    /**
     * updateDatas calls this only when it builds the x labels itself; with labels supplied, the
     * caller sets the X maximum here.
     */
    public void setXAxisMax(int xAxisMax) {
        mXAxis.setAxisMaxValue(xAxisMax);
    }

    /**
     * Fallback used only when a series' maximum is not above zero. It stays in effect for later
     * updates until changed.
     */
    public void setYAxisMax(float yAxisMax) {
        yMax = yAxisMax;
    }

    public int getChartViewWidth() {
        return getWidth();
    }

    /**
     * Besides the chart data, this empties the stored weather map, so every updateDatas call wipes
     * weather entries supplied before it.
     */
    @Override
    public void clear() {
        super.clear();
        if (weatherMap != null) {
            weatherMap.clear();
        }
    }
}
