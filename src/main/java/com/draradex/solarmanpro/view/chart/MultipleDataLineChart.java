/*
 * A line-chart view that sets up its own look, axes and tap handling in the constructor, then
 * rebuilds all of its data on each updatePageDatas call from a ChartPageDataEntity and a list of x
 * labels. Each series whose legend unit key equals the page's left unit key goes on the left Y
 * axis, and every other series goes on the right axis, which is switched on only when such a
 * series exists. Series colours, fill and circles come from each series' legend entity, or from
 * view-wide defaults set through the setters or initLineChartRes when the legend is absent. Y
 * values and axis bounds are divided by the page's scale factors, and the bounds get 25% headroom.
 * Style setters and setxIndexCompareSkip must be called before updatePageDatas, because their
 * values are read only while the data sets are being built.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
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
import java.util.List;
import java.util.Map;

/**
 * 多条线的表
 */
public class MultipleDataLineChart extends XFixedLineChart {

    /**
     * Holds the result of getContext(); every colour, string, integer and drawable lookup in this
     * view goes through it.
     */
    private Context mContext;
    //是否填充
    private boolean enableFill = true;
    //是否显示拐点
    private boolean enableCircle = true;
    //拐点大小
    private float circleSize = 5;
    //折线颜色
    private int dataLineColorRes;
    //填充颜色
    private int fillColorRes;
    //拐点颜色
    private int circleColorRes;
    //填充背景
    private int fillDrawableRes = -1;
    //是否能够展示多逻辑器,目前不支持
    private boolean enableMutilLine = false;
    //左单位
    private int leftUnitKey = 99;
    //右单位
    private int rightUnitKey = 99;
    //单位刻度
    private int leftScale = 1;
    /**
     * Divisors for plotted values and axis bounds; a value of 0 means "do not divide", and both
     * are overwritten from the page on each update.
     */
    private int rightScale = 1;
    //左右边界值
    private float yLeftMax = -1;
    /**
     * After updatePageDatas these bounds hold the already-divided values, because the division
     * writes back into the same fields.
     */
    private float yRightMax = -1;
    //左右边界值
    private float yLeftMin = -1;
    /**
     * A minimum of 0 or more pins the axis at 0; only negative minimums move the axis below zero.
     */
    private float yRightMin = -1;
    //是否显示天气
    private boolean isShowWeather = false;
    //天气信息
    private Map<Integer, String> weatherMap;
    /**
     * Copied into each XFixedLineDataSet when it is created, so changing it later does not affect
     * data sets that already exist.
     */
    private int xIndexCompareSkip;
    //表的点击回调监听
    private ChartGuestListener chartGuestListener;
    //如果只有单个type，设置type描述
    private String singleTypeValue = "";

    /**
     * The three setup calls configure the chart, then the grid and gestures, then the axes; no
     * data is set until updatePageDatas runs.
     */
    public MultipleDataLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before the setup methods, since they all read resources through
        // mContext.
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    /**
     * 设置监听
     *
     * @param chartGuestListener
     */
    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        // Receives the entry resolved in onChartSingleTapped; when it is null, taps are resolved
        // but nothing is forwarded.
        this.chartGuestListener = chartGuestListener;
    }

    /**
     * 设置是否是多逻辑器曲线
     *
     * @param enableMutilLine
     */
    public void setEnableMutilLine(boolean enableMutilLine) {
        this.enableMutilLine = enableMutilLine;
    }

    /**
     * 是否显示天气
     *
     * @return
     */
    public boolean isShowWeather() {
        return isShowWeather;
    }

    /**
     * 设置天气显示
     *
     * @param showWeather
     */
    public void setShowWeather(boolean showWeather) {
        isShowWeather = showWeather;
    }

    public Map<Integer, String> getWeatherMap() {
        return weatherMap;
    }

    /**
     * 设置天气数据
     *
     * @param weatherMap
     */
    public void setWeatherMap(Map<Integer, String> weatherMap) {
        // Stores the caller's map by reference, so clear() empties that same map object.
        this.weatherMap = weatherMap;
    }

    /**
     * 获取是否填充参数
     *
     * @return
     */
    public boolean isEnableFill() {
        return enableFill;
    }

    /**
     * 获取是否显示拐点
     *
     * @return
     */
    public boolean isEnableCircle() {
        return enableCircle;
    }

    public int getDataLineColorRes() {
        return dataLineColorRes;
    }

    //得到拐点颜色
    public int getCircleColorRes() {
        return circleColorRes;
    }

    /**
     * 设置拐点颜色
     *
     * @param circleColorRes
     */
    public void setCircleColorRes(int circleColorRes) {
        // Used only for series whose legend is null; initLineChartRes overwrites it with the
        // legend colour.
        this.circleColorRes = circleColorRes;
    }

    public String getSingleTypeValue() {
        return singleTypeValue;
    }

    /**
     * 设置如果只有单个type，type所描述的值
     *
     * @param singleTypeValue
     */
    public void setSingleTypeValue(String singleTypeValue) {
        this.singleTypeValue = singleTypeValue;
    }

    /**
     * 设置chart基本属性
     */
    private void setChartBaseProperty() {
        // no description text
        setDescription("");
        // Adds room under the bottom X labels.
        setExtraBottomOffset(10f);

        setNoDataText("");
        // The no-data text is empty while the description carries the localized message.
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        // The marker view gets this chart so it can read the highlighted entry; setDrawMarkerViews
        // turns its drawing on.
        setMarkerView(new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, this));
        setDrawMarkerViews(true);
        // Only the single-tap callback does any work; every other gesture is just logged or
        // ignored.
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                /*得到点集 #start*/
                Highlight highlightAtPoint = getHighlightByTouchPoint(me.getX(), me.getY());
                Entry entry = null;
                // Any missing link (no highlight, no data, or no entry at that highlight) returns
                // early, so the listener is never called with a null entry.
                if (highlightAtPoint != null && mData != null &&
                        ((LineData) mData).getEntryForHighlight(highlightAtPoint) != null) {
                    entry = ((LineData) mData).getEntryForHighlight(highlightAtPoint);
                } else {
                    return;
                }
                if (chartGuestListener != null) {
                    // The x index is taken from the entry itself, so it matches the index assigned
                    // in createLineDataSet.
                    chartGuestListener.onValueSelected(entry, entry.getXIndex(), highlightAtPoint);
                }
                /*得到点集 #end*/
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        });

        Legend mLegend = getLegend();
        if (mLegend != null) {
            // The built-in legend is hidden, so the chart shows no legend of its own.
            mLegend.setEnabled(false);
        }
        // Taps highlight the single tapped value, not a whole bar group.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);

    }

    /**
     * setBarLineChartBaseProperty 设置曲线柱状图基本属性
     */
    private void setBarLineChartBaseProperty() {
        // Drag, pinch, scale and double-tap zoom are all off, so the plot always stays at the
        // range set in updatePageDatas.
        setDrawBorders(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        setDragEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setHighlightPerDragEnabled(false);
        // The draw listener only logs entries and the data-set label.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryAdded(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * setBarLineChartAxisProperty 设置曲线柱状图坐标轴属性
     */
    private void setBarLineChartAxisProperty() {
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(1);
        // Keeps the first and last X labels from being cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        //设置x轴下边坐标轴颜色分割
        xAxis.setAxisLineColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_xaixs_line));
        //设置线的宽度
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        //XAxis时间轴上面不需要分割线所以为false
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        //x轴字体大小的设置
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis yAxis = getAxisLeft();
        //Y轴数值设置格式
        yAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        // This is only an initial bound; updatePageDatas resets the minimum and maximum on every
        // call.
        yAxis.setAxisMinValue(0f); // start at zero
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setAxisLineWidth(1f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(true);
        yAxis.setDrawLimitLinesBehindData(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        yAxis.setGridLineWidth(1f);
        yAxis.enableGridDashedLine(2f, 2f, 0);
        yAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        yAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        //是否显示右Y轴
        getAxisRight().setEnabled(false);
    }


    /**
     * 设置右侧Y轴是否显示
     */
    private void setBarLineChartRightAxis(boolean isVisiable) {
        // Same styling as the left axis, except that no grid lines are drawn, so only the left
        // axis draws the grid.
        if (isVisiable) {
            YAxis yAxis = getAxisRight();
            //Y轴数值设置格式
            yAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            yAxis.setAxisMinValue(0f); // start at zero
            yAxis.setEnabled(true);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.setAxisLineWidth(1f);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawLabels(true);
            yAxis.setDrawLimitLinesBehindData(false);
            yAxis.setDrawGridLines(false);
            yAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
            yAxis.setGridLineWidth(1f);
            yAxis.enableGridDashedLine(2f, 2f, 0);
            yAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
            yAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        } else {
            getAxisRight().setEnabled(false);
        }

    }

    /**
     * createLineData 初始化总数据集
     *
     * @return
     */
    private LineData createLineData() {
        // Value labels are turned off here as well as on each data set.
        LineData lineData = new LineData();
        lineData.setDrawValues(false);
        return lineData;
    }

    /**
     * 初始化数据集
     *
     * @param label 名称
     * @return
     */
    private XFixedLineDataSet createLineDataSet(String label, YAxis.AxisDependency axisDependency) {
        // Starts with a null entry list and takes the current xIndexCompareSkip; entries are added
        // later by the overload below.
        XFixedLineDataSet lineDataSet = new XFixedLineDataSet(null, label, xIndexCompareSkip);
        lineDataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(true);
        // A null dependency falls back to the left axis.
        if (axisDependency == null) {
            axisDependency = YAxis.AxisDependency.LEFT;
        }
        lineDataSet.setAxisDependency(axisDependency);
        lineDataSet.setVisible(true);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        // Colour, fill, fill colour, circles, circle hole, circle colour and circle size set here
        // are later replaced by the overload; fill alpha, line width, highlight styling and cubic
        // settings remain.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(20);
        lineDataSet.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        lineDataSet.setCircleSize(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);

        lineDataSet.setCubicIntensity(0.05f);
        lineDataSet.setDrawCubic(false);
        return lineDataSet;
    }

    /**
     * 设置是否填充
     *
     * @param enableFill
     */
    public void setEnableFill(boolean enableFill) {
        // Default for series without a legend; read only when data sets are built.
        this.enableFill = enableFill;
    }

    /**
     * 设置拐点是否显示
     *
     * @param enableCircle
     */
    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    /**
     * 设置拐点大小
     *
     * @param circleSize
     */
    public void setCircleSize(float circleSize) {
        // Applied to every series, including those that have a legend, since legends carry no
        // circle size.
        this.circleSize = circleSize;
    }

    /**
     * 设置折线颜色
     */
    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    /**
     * 设置填充颜色
     *
     * @param fillColorRes
     */
    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    /**
     * 获取图表填充背景
     *
     * @return
     */
    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    /**
     * 设置图表填充渐变背景
     *
     * @param fillDrawableRes
     */
    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    /**
     * 设置比较起点
     *
     * @param xIndexCompareSkip
     */
    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        // Call this before updatePageDatas; it is read in createLineDataSet.
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    /**
     * 更新新的pager数据
     *
     * @param leftTitleList
     */
    public void updatePageDatas(ChartPageDataEntity leftTitleList, List<XEntry> xList) {
        // clear() also empties the weather map, and the right axis is reset so it comes back only
        // if this page needs it.
        clear();
        setBarLineChartRightAxis(false);
        // A null page or null x list leaves the chart cleared, with no data set.
        if (leftTitleList == null || xList == null) {
            return;
        }

        // Unit keys, scales and raw bounds all come from the page and replace any earlier values,
        // including a leftUnitKey set by initLineChartRes.
        leftUnitKey = leftTitleList.getLeftUnitKey();
        rightUnitKey = leftTitleList.getRightUnitKey();
        leftScale = leftTitleList.getLeftScale();
        rightScale = leftTitleList.getRightScale();
        yLeftMax = leftTitleList.getLeftMax();
        yRightMax = leftTitleList.getRightMax();
        yLeftMin = leftTitleList.getLeftMin();
        yRightMin = leftTitleList.getRightMin();

        LineData pagerLineData = createLineData();
        pagerLineData.setXVals(xList);
        List<ChartPageDataEntity.ChartDataEntity> leftList = leftTitleList.getEntities();
        // Each valid series becomes exactly one data set, in list order.
        if (leftList != null && !leftList.isEmpty()) {
            for (int i = 0; i < leftList.size(); i++) {
                //得到每一组数据
                ChartPageDataEntity.ChartDataEntity data = leftList.get(i);
                //数据无效
                if (data == null || data.getLegendEntity() == null) {
                    // Series that are null or have no legend are skipped entirely.
                    continue;
                }
                //左侧
                if (data.getLegendEntity().getUnitKey() == leftUnitKey) {
                    pagerLineData.addDataSet(createLineDataSet("", data.getChartPointerDatas(), data.getLegendEntity(),
                            leftScale, YAxis.AxisDependency.LEFT));
                    //右侧
                } else {
                    setBarLineChartRightAxis(true);
                    pagerLineData.addDataSet(createLineDataSet("", data.getChartPointerDatas(), data.getLegendEntity(),
                            rightScale, YAxis.AxisDependency.RIGHT));
                }
            }
        }
        // Data is set before the axis bounds are changed; notifyDataSetChanged at the end applies
        // both together.
        setData(pagerLineData);

        //换算#start
        if (leftScale != 0) {
            yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 4);
        }
        if (yLeftMax <= 0) {
            getAxisLeft().setAxisMaxValue(2f);
        } else {
            getAxisLeft().setAxisMaxValue(yLeftMax * 5 / 4);
        }
        // Right bounds are computed even when no series uses the right axis; they only show if
        // that axis is enabled.
        if (rightScale != 0) {
            yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 4);
        }
        if (yRightMax <= 0) {
            getAxisRight().setAxisMaxValue(2f);
        } else {
            getAxisRight().setAxisMaxValue(yRightMax * 5 / 4);
        }

        if (leftScale != 0) {
            yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 4);
        }
        // Example: a scaled minimum of -8 becomes an axis minimum of -10 (-8 * 5 / 4), giving the
        // same 25% padding below the data.
        if (yLeftMin >= 0) {
            getAxisLeft().setAxisMinValue(0f);
        } else {
            getAxisLeft().setAxisMinValue(yLeftMin * 5 / 4);
        }
        if (rightScale != 0) {
            yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 4);
        }
        if (yRightMin >= 0) {
            getAxisRight().setAxisMinValue(0f);
        } else {
            getAxisRight().setAxisMinValue(yRightMin * 5 / 4);
        }
        //换算#end
        setVisibleXRangeMaximum(getXAxis().getAxisMaximum());
        // Recomputes the axes from the new data and bounds, then requests a redraw.
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * 根据图例创建数据集
     *
     * @param list
     * @param legend
     * @param scale
     * @return
     */
    private XFixedLineDataSet createLineDataSet(String name, List<? extends ChartModelImpl> list,
                                                ChartLegendEntity legend, int scale, YAxis.AxisDependency axisDependency) {
        // Builds the default-styled set first, then overrides its style from the legend or the
        // view defaults.
        XFixedLineDataSet dataSet = createLineDataSet(name, axisDependency);
        //本地#start
        int unitKey = leftUnitKey;
        boolean localEnableFill = enableFill;
        boolean localEnableCircle = enableCircle;
        int localDataLineColorRes = dataLineColorRes;
        int localFillColorRes = fillColorRes;
        int localCircleColorRes = circleColorRes;
        int localFillDrawableRes = fillDrawableRes;
        if (legend != null) {
            unitKey = legend.getUnitKey();
            localDataLineColorRes = legend.getColorRes();
            localFillColorRes = legend.getColorRes();
            localCircleColorRes = legend.getColorRes();
            localEnableFill = legend.isEnableFill();
            localEnableCircle = legend.isEnableCircle();
            localFillDrawableRes = legend.getFillDrawableRes();
        }
        //本地#end
        for (int i = 0; i < list.size(); i++) {
            float yValue = list.get(i).getYValue();
            // Only the plotted value uses temp; the ChartBarDataEntity attached to each point
            // keeps the unconverted yValue.
            float temp = yValue;
            // 温度数据按设置的温度单位换算为华氏度
            if (unitKey == 7 && SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1) {
                temp = TempChangeUtil.degreeCtoF(yValue);
            }
            // Points with x index -1 are skipped, so they produce no entry and leave a gap at that
            // index.
            if (list.get(i).getXIndex() == -1) {
                continue;
            }
            //最大值
            float maxName = ChartUtil.getMaxValue(list);
            //单位
            String unitStr = UnitUtil.parseUnitFromUnitKey(maxName, unitKey, mContext);
            long sumLong = 0;
            // Only ChartDayEntity points carry a time sum (start time plus time); all other points
            // store 0.
            if (list.get(i) instanceof ChartDayEntity) {
                ChartDayEntity dayEntity = ((ChartDayEntity) list.get(i));
                sumLong = BigDecimalUtil.add(dayEntity.getStartTime(), dayEntity.getTime());
            }
            // Example: temp 2500 with scale 1000 plots 2.5. With scale 0 the value is plotted
            // undivided, and in both cases the attached entity records the scale.
            if (scale != 0) {
                float x = BigDecimalUtil.divide(temp, scale, 2);
                ChartBarDataEntity barEntity = new ChartBarDataEntity(list.get(i).getXValue(), sumLong,
                        yValue, scale, unitKey, unitStr, legend == null ? "" : legend.getText(),
                        list.get(i).isValid(), list.get(i).getYOriginalValue());
                dataSet.addEntry(new Entry(x, list.get(i).getXIndex(), barEntity));
            } else {
                ChartBarDataEntity barEntity = new ChartBarDataEntity(list.get(i).getXValue(), sumLong,
                        yValue, scale, unitKey, unitStr, legend == null ? "" : legend.getText(),
                        list.get(i).isValid(), list.get(i).getYOriginalValue());
                dataSet.addEntry(new Entry(temp, list.get(i).getXIndex(), barEntity));
            }
        }
        //设置本地样式#start
        dataSet.setColor(mContext.getResources().getColor(localDataLineColorRes));
        dataSet.setDrawFilled(localEnableFill);
        dataSet.setFillColor(mContext.getResources().getColor(localFillColorRes));
        Drawable drawable = null;
        // Only a positive resource id loads a drawable; the default of -1 means the plain fill
        // colour is used.
        if (localFillDrawableRes > 0) {
            drawable = mContext.getResources().getDrawable(localFillDrawableRes);
        }
        if (drawable != null) {
            dataSet.setFillDrawable(drawable);
        }
        // The circle hole and the circles both follow the same flag, so circles are never drawn
        // without a hole.
        dataSet.setDrawCircleHole(localEnableCircle);
        dataSet.setCircleColor(mContext.getResources().getColor(localCircleColorRes));
        dataSet.setDrawCircles(localEnableCircle);
        dataSet.setCircleSize(circleSize);
        //设置本地样式#end
        return dataSet;
    }

    /**
     * 设置最大x轴坐标
     *
     * @param range
     */
    public void setXAxisMax(int range) {
        // Sets the X axis bound directly; updatePageDatas reads the axis maximum when it sets the
        // visible range.
        XAxis xAxis = mXAxis;
        xAxis.setAxisMaxValue(range);
    }

    /**
     * 设置最小x轴坐标
     *
     * @param range
     */
    public void setXAxisMin(int range) {
        XAxis xAxis = mXAxis;
        // The X axis minimum is set directly in the same way as the maximum.
        xAxis.setAxisMinValue(range);
    }

    /**
     * getChartViewWidth 得到画布的宽度(调整点对齐使用)
     *
     * @return
     */
    public int getChartViewWidth() {
        // Returns the view width in pixels, which is 0 until the view has been laid out.
        return getWidth();
    }

    /**
     * 根据图例初始化折线图资源
     *
     * @param key
     */
    public void initLineChartRes(ChartLegendEntity key) {
        // A null legend leaves all defaults unchanged; fillDrawableRes is never set here.
        if (key != null) {
            // This left unit key is also the unit used for series without a legend, until
            // updatePageDatas replaces it with the page's key.
            leftUnitKey = key.getUnitKey();
            dataLineColorRes = key.getColorRes();
            fillColorRes = key.getColorRes();
            circleColorRes = key.getColorRes();
            enableFill = key.isEnableFill();
            enableCircle = key.isEnableCircle();
        }
    }

    @Override
    public void clear() {
        // Clears the chart data, then empties the weather map that was passed to setWeatherMap.
        super.clear();
        if (weatherMap != null) {
            weatherMap.clear();
        }
    }

}
