/*
 * Displays one or two lines of chart points as a fixed line chart, turning lists of ChartModelImpl
 * items into styled datasets plotted on a left and an optional right Y axis. The constructor
 * applies fixed look and interaction settings once. Callers then set style fields (color
 * resources, fill, circles, unit key, x-index skip, Y fallback), either directly or through a
 * ChartLegendEntity, and call updateDatas. updateDatas clears the chart, builds the LineData and
 * sizes both Y axes with 25% headroom before refreshing. A single-tap handler passes the tapped
 * entry to an optional ChartGuestListener.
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
import com.github.mikephil.charting.components.YAxis.AxisDependency;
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
import java.util.List;
import java.util.Map;

/**
 * 线形图
 *
 */
public class SingleDataLineChart extends XFixedLineChart {

    //图表手势选中监听
    private ChartGuestListener chartGuestListener;

    /**
     * The single-tap handler calls this listener with the tapped Entry, its x index and the
     * Highlight; while it is null, taps are checked and then ignored.
     */
    public void setOnChartGuestListener(ChartGuestListener barBoolSelectedListener) {
        this.chartGuestListener = barBoolSelectedListener;
    }

    //数据的单位 这里使用Int类型的表示主要是通过调用UnitUtil.parseUnitFromUnitKey,拿到他的字符串格式
    private String unitStr;
    /**
     * Numeric unit code; updateDatas and initLineChartRes overwrite it from a legend entity, and
     * the value 7 makes values convert from Celsius to Fahrenheit when the TEMP_UNIT preference is
     * 1.
     */
    private int unitKey;

    /**
     * Null until updateDatas runs with a non-null list, which derives it from the first list's
     * maximum and unitKey.
     */
    public String getUnitStr() {
        return unitStr;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    private Context mContext;
    //x 轴索引比较时跳过的值
    private int xIndexCompareSkip;
    /**
     * These style fields are the fallbacks createLineDataSet uses for a dataset whose legend
     * entity is null.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    private int dataLineColorRes;
    private int fillColorRes;
    private int circleColorRes;
    /**
     * Never taken from a legend entity, so the same circle size applies to both datasets.
     */
    private float circleSize = 5;
    /**
     * A value of -1, or any value not above 0, means no fill drawable is loaded and the fill color
     * is used instead.
     */
    private int fillDrawableRes = -1;
    //x轴显示的时间形式,有月,日和小时
    private int dateKey;
    //是否支持多折线
    private boolean enableMutilLine = false;
    //天气，时间
    private Map<Integer, String> weatherMap;
    //列表中的最大值不大于0时使用的y轴最大值
    private float yMax = -1;
    /**
     * Only stored and returned here; nothing in this class draws weather.
     */
    private boolean isShowWeather = false;

    //如果是单曲线的类型,需要保存他的类型数据
    private String singleTypeValue = "";

    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    public void setEnableMutilLine(boolean enableMutilLine) {
        this.enableMutilLine = enableMutilLine;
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

    /**
     * The map is kept by reference, so clear() empties the very map the caller passed in.
     */
    public void setWeatherMap(Map<Integer, String> weatherMap) {
        this.weatherMap = weatherMap;
    }

    public SingleDataLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before the three setup calls, because each reads strings,
        // colors or integers through it.
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public int getDataLineColorRes() {
        return dataLineColorRes;
    }

    public int getCircleColorRes() {
        return circleColorRes;
    }

    public void setCircleColorRes(int circleColorRes) {
        this.circleColorRes = circleColorRes;
    }

    public String getSingleTypeValue() {
        return singleTypeValue;
    }

    public void setSingleTypeValue(String singleTypeValue) {
        this.singleTypeValue = singleTypeValue;
    }

    /**
     * 设置图表的基础属性
     */
    private void setChartBaseProperty() {
        // The no-data text is left empty, and the localized no-data message goes into the
        // description slot instead.
        setDescription("");//设置图表描述
        setExtraBottomOffset(10f);
        setNoDataText("");//设置没有数据提示
        setNoDataTextDescription(mContext.getString(R.string.chart_no_data));//设置没有数据描述
        // Touch starts off, and the base setup below also turns off drag, zoom and
        // drag-highlighting, so the chart is static unless a caller enables touch later.
        setTouchEnabled(false);//设置触摸事件
        setDragDecelerationEnabled(false);//设置是否启用惯性手势滚动
        setDragDecelerationFrictionCoef(0.5f);//设置滚动的惯性手势滚动的摩擦系数  0讲导致迅速停止 1将导致永远滚动 默认0.9 0 < f < 1
        // The marker view gets this chart along with its layout, so it can read the chart's state
        // when it shows a highlighted point.
        ChartMarkerView chartMarkerView = new ChartMarkerView(mContext, R.layout.single_data_chart_marker_layout,this);
        setMarkerView(chartMarkerView);//设置拖动时显示的HighLight比如 当像看条形图的时候可以配合和Entity一起使用
        setDrawMarkerViews(true);//设置拖动HighLight是显示View

        //设置手势事件
        OnChartGestureListener listener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            /**
             * Callbacks when the chart is longpressed. 手指长时间摁住屏幕
             * @param me
             */
            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            /**
             * Callbacks when the chart is double-tapped. 手指双击屏幕
             * @param me
             */
            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            /**
             * Callbacks when the chart is single-tapped.手指单击屏幕
             * @param me
             */
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                //将手指触摸屏幕的一点转化为图表的X的索引和Y的值
                Highlight h = getHighlightByTouchPoint(me.getX(), me.getY());
                //判断数据是否合法
                if (h == null || mData == null || ((LineData) mData).getEntryForHighlight(h) == null) {
                    return;
                }
                //获取当前的数据实体类
                Entry entry = ((LineData) mData).getEntryForHighlight(h);
                // Reporting is optional; with no listener registered the tap has no effect beyond
                // the lookups above.
                if (chartGuestListener != null) {
                    chartGuestListener.onValueSelected(entry, entry.getXIndex(), h);
                }
            }

            /**
             * Callbacks when a fling gesture is made on the chart. 手指快速移动
             * @param me1      previously initiating event
             * @param me2      the move event that triggered the current onFling
             * @param velocityX
             * @param velocityY
             */
            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            /**
             * Callbacks when the chart is scaled / zoomed via pinch zoom gesture. 手指放大缩小
             * @param me
             * @param scaleX scalefactor on the x-axis
             * @param scaleY scalefactor on the y-axis
             */
            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            /**
             * Callbacks when the chart is moved / translated via drag gesture. 手指拖动屏幕
             * @param me
             * @param dX translation distance on the x-axis
             * @param dY translation distance on the y-axis
             */
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        };
        setOnChartGestureListener(listener);

        Legend legend = getLegend();
        // The legend is hidden because each dataset is created with an empty label.
        if (legend != null) {
            legend.setEnabled(false);
        }
        // Only a tap can highlight a point, since highlight-per-drag is turned off in
        // setBarLineChartBaseProperty.
        setHighlightFullBarEnabled(false);//设置是否启用HighLight效果
        setHighlightPerTapEnabled(true);//设置是否点击时启用HighLight
    }


    /**
     * 柱形图 折线图 基础属性共用函数
     */
    private void setBarLineChartBaseProperty() {
        setDrawBorders(false);//设置是否绘画区域图表边框
        setDrawGridBackground(true);//设置是否绘画网格背景
        setGridBackgroundColor(Color.WHITE);//设置网格背景颜色
        setDragEnabled(false);//设置是否启用拖动事件
        //是否可以通过在x轴和y轴两个通道上的手势缩放来放大
        setPinchZoom(false);
        //设置是否启用双轴缩放图表功能
        setScaleEnabled(false);
        //设置是否可以通过双击轴域向X轴缩放
        setScaleXEnabled(false);
        //设置是否可以通过双击轴域象Y轴缩放
        setScaleYEnabled(false);
        //设置是否自动允许图表更新轴域最大最小值
        setAutoScaleMinMaxEnabled(false);
        //设置是否启用双击缩放功能
        setDoubleTapToZoomEnabled(false);
        //设置是否拖动HighLight
        setHighlightPerDragEnabled(false);
        //当DataSet里面的entity移动或者动画的时候的监听
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry e) {
                // These draw callbacks only log and change no chart state.
                Logger.d(e.toString());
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

    /**
     * 柱形图 折线图 图表坐标及网格显示通用属性配置
     *
     */
    private void setBarLineChartAxisProperty() {
        //X轴线表
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A spacing of 1 lets the axis skip every other label when labels would overlap.
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);//设置x轴的X轴线
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        //Y轴线表
        YAxis leftAxis = getAxisLeft();
        leftAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
        // This minimum of 0 is only a starting value; updateDatas resets both axis minimums from
        // the data after every update.
        leftAxis.setAxisMinValue(0);//设置轴在数据中的起始处
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴线显示的位置
        leftAxis.setAxisLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1);
        leftAxis.enableGridDashedLine(2, 2, 0);
        leftAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        //右边Y轴线表
        YAxis rightAxis = getAxisRight();
        // The right axis stays hidden until updateDatas gets a second list and calls
        // setBarLineChartRightAxis(true).
        rightAxis.setEnabled(false);
    }

    /**
     * 柱形图和折线图都能用到的右边的Y轴配置
     *
     * @param isEnable
     */
    private void setBarLineChartRightAxis(boolean isEnable) {
        // The enabled branch copies the left axis setup except for grid lines, so only the left
        // axis draws the dashed grid and the two lines don't double it.
        if (isEnable) {
            YAxis rightAxis = getAxisRight();
            rightAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));
            rightAxis.setAxisMinValue(0);
            rightAxis.setEnabled(true);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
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
     * @return 创建LineData
     */
    private LineData createLineData() {
        LineData data = new LineData();
        // Point values are never printed on the line; values show through the marker view instead.
        data.setDrawValues(false);
        return data;
    }


    /**
     * 创建图线的基本数据集合
     *
     * @param type
     * @return
     */
    private XFixedLineDataSet createLineDataSet(String type, AxisDependency axisDependency) {
        // xIndexCompareSkip is read at construction, so setxIndexCompareSkip only affects datasets
        // built by later updateDatas calls.
        XFixedLineDataSet dataSet = new XFixedLineDataSet(null, type, xIndexCompareSkip);
        // These title_bg_color defaults for line, fill and circle colors are replaced by the
        // caller's overload with per-dataset resources.
        dataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
        dataSet.setDrawValues(false);//设置是否绘画Y轴的数据条目
        dataSet.setHighlightEnabled(true);//设置选择高亮线是可见的
        // A null dependency falls back to the left axis.
        dataSet.setAxisDependency(axisDependency == null ? AxisDependency.LEFT : axisDependency);//设置Y轴的来源
        dataSet.setVisible(true);//设置是否绘制数据条目
        dataSet.setDrawVerticalHighlightIndicator(true);//设置是否绘画垂直的HighLight
        dataSet.setDrawHorizontalHighlightIndicator(false);//设置是否绘画水平的HighLight

        dataSet.setHighlightLineWidth(1f);//设置HighLight线条的宽度
        dataSet.setHighLightColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));//设置高亮颜色

        dataSet.setDrawFilled(true);//设置是否绘画漏斗的填充色
        // The fill alpha is 20 out of 255, a faint tint under the line.
        dataSet.setFillAlpha(20);
        dataSet.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));

        dataSet.setLineWidth(1f);
        dataSet.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.title_bg_color));//设置绘画折线的圆圈颜色
        dataSet.setCircleSize(1f);
        dataSet.setDrawCircles(false);//设置是否绘画折线的圆圈
        dataSet.setDrawCircleHole(false);
        // The intensity only matters if cubic drawing is turned on; the next line keeps plain
        // straight segments.
        dataSet.setCubicIntensity(0.05f);//设置折线的弯曲度
        dataSet.setDrawCubic(false);//设置是否允许绘画折线的缓冲解决办法
        return dataSet;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    /**
     * This must be set before updateDatas, because only datasets created afterwards read it.
     */
    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    public void setFillDrawableRes(int fillDrawableRes) {
        this.fillDrawableRes = fillDrawableRes;
    }

    public void updateDatas(List<? extends ChartModelImpl> dataList, List<XEntry> xEntities) {
        // A moveScale of 0 means plotted values are not divided.
        updateDatas(dataList,xEntities,0);
    }
    public void updateDatas(List<? extends ChartModelImpl> dataList, List<XEntry> xEntities,int moveScale) {

        // No second list is passed, so these overloads always hide the right axis.
        updateDatas(dataList, moveScale, null, null, 0, null, xEntities);
    }
    public void updateDatas(List<? extends ChartModelImpl> dataList, List<XEntry> xEntities,int moveScale,ChartLegendEntity chartLegendEntity) {

        updateDatas(dataList, moveScale, chartLegendEntity, null, 0, null, xEntities);
    }

    /**
     * 修改并展示相关的统计数据
     *  @param dataList
     * @param moveScale
     */
    public void updateDatas(List<? extends ChartModelImpl> dataList, int moveScale, ChartLegendEntity chartLegendEntity, List<? extends ChartModelImpl> dataList1, int moveScale1, ChartLegendEntity chartLegendEntity1, List<XEntry> xEntities) {
        // Clearing comes first, so a null list leaves an empty chart; clear() also empties the
        // weather map.
        clear();
        if (dataList == null) {
            return;
        }
        if (chartLegendEntity != null) {
            // Unlike the per-dataset copy in createLineDataSet, these writes persist in the fields
            // and outlive this call, though fillDrawableRes is not copied here.
            unitKey = chartLegendEntity.getUnitKey();
            dataLineColorRes = chartLegendEntity.getColorRes();
            fillColorRes = chartLegendEntity.getColorRes();
            circleColorRes = chartLegendEntity.getColorRes();
            enableFill = chartLegendEntity.isEnableFill();
            enableCircle = chartLegendEntity.isEnableCircle();
        }
        // The unit string comes from the first list's raw maximum, before any Fahrenheit
        // conversion or moveScale division.
        unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(dataList), unitKey, mContext);
        LineData barLineData = createLineData();

        if (xEntities != null) {
            // Given labels are used as-is and the x-axis maximum is not touched, so callers on
            // this path use setXAxisMax to set the range.
            barLineData.setXVals(xEntities);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                // Each label gets its list position as index, so 24 items give labels 0 through 23
                // and an axis maximum of 24.
                barLineData.addXValue(new XEntry(dataList.get(i).getXValue(), i));
            }
            setXAxisMax(dataList.size());
        }

        // The first list always goes on the left axis, styled by chartLegendEntity or by the field
        // fallbacks.
        barLineData.addDataSet(createLineDataSet("", dataList, chartLegendEntity, moveScale, AxisDependency.LEFT));
        //设置信息框的显示y轴的最大距离
        float maxValue = ChartUtil.getMaxValue(dataList);
        //温度单位，按设置转换为华氏度，与绘制的数值保持一致
        if (unitKey == 7 && SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1) {
            // The maximum is converted the same way the plotted points are, so for 30°C the top
            // becomes 86°F and the axis max becomes 107.5.
            maxValue = TempChangeUtil.degreeCtoF(maxValue);
        }
        if(moveScale!=0) {
            // Entries are divided by moveScale too, so the max must match; for example, 12000 with
            // moveScale 1000 gives 12 and an axis top of 15.
            maxValue = BigDecimalUtil.divide(maxValue, moveScale, 4);
        }
        if (maxValue > 0) {
            // Adding 25% headroom keeps the peak below the top edge; a max of 8 gives an axis
            // maximum of 10.
            getAxisLeft().setAxisMaxValue(maxValue * 5 / 4);
        } else {
            // With no positive data, the top is the setYAxisMax value times 1.25 (100 gives 125),
            // or 2 when no positive yMax was set.
            if(yMax<=0) {
                getAxisLeft().setAxisMaxValue(2f);
            }else{
                getAxisLeft().setAxisMaxValue(yMax * 5 / 4);
            }
        }
        if (dataList1 != null) {
            // The second list is plotted against the right axis, which is enabled and sized
            // separately with the same headroom and fallback rules.
            barLineData.addDataSet(createLineDataSet("", dataList1, chartLegendEntity1, moveScale1, AxisDependency.RIGHT));
            setBarLineChartRightAxis(true);
            // The multi-line flag is set here but never reset to false by updateDatas.
            setEnableMutilLine(true);
            //设置信息框的显示y轴的最大距离
            float maxValue1 = ChartUtil.getMaxValue(dataList1);
            if(moveScale1!=0) {
                maxValue1 = BigDecimalUtil.divide(maxValue1, moveScale1, 4);
            }
            if (maxValue1 > 0) {
                getAxisRight().setAxisMaxValue(maxValue1 * 5 / 4);
            } else {
                if(yMax<=0) {
                    getAxisRight().setAxisMaxValue(2f);
                }else {
                    getAxisRight().setAxisMaxValue(yMax * 5 / 4);
                }
            }
        }else{
            // Without a second list the right axis is hidden again, undoing any earlier two-line
            // update.
            setBarLineChartRightAxis(false);
        }
        setData(barLineData);

        // The minimum comes from the combined LineData, so both axes share one floor: 0 for
        // non-negative data, or 1.25 times a negative minimum (for example, -4 gives -5).
        if (barLineData.getYMin() >= 0) {
            getAxisLeft().setAxisMinValue(0);
            getAxisRight().setAxisMinValue(0);
        } else {
            //设置信息框的显示y轴的最小距离
            getAxisLeft().setAxisMinValue(barLineData.getYMin() * 5 / 4);
            getAxisRight().setAxisMinValue(barLineData.getYMin() * 5 / 4);
        }
        // The visible x range is the x-axis maximum set above, or the one set through setXAxisMax
        // when labels were passed in.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        // This makes the chart recompute and redraw after the data and axis limits were changed.
        notifyDataSetChanged();
    }

    /**
     * 创建基本数据集并设置数据样式
     *
     * @param label
     * @param dataList
     * @param chartLegendEntity
     * @param moveScale
     * @return
     */
    private XFixedLineDataSet createLineDataSet(String label, List<? extends ChartModelImpl> dataList, ChartLegendEntity chartLegendEntity, int moveScale, AxisDependency axisDependency) {
        // The style values are copied into locals, so a legend entity restyles only this dataset
        // and leaves the fields alone, apart from the copy updateDatas already made for the first
        // list.
        XFixedLineDataSet lineDataSet = createLineDataSet(label,axisDependency);
        int unitKey = this.unitKey;
        boolean enableFill = this.enableFill;
        boolean enableCircle = this.enableCircle;
        int dataLineColorRes = this.dataLineColorRes;
        int fillColorRes = this.fillColorRes;
        int circleColorRes = this.circleColorRes;
        int fillDrawableRes = this.fillDrawableRes;
        if (chartLegendEntity != null) {
            unitKey = chartLegendEntity.getUnitKey();
            dataLineColorRes = chartLegendEntity.getColorRes();
            fillColorRes = chartLegendEntity.getColorRes();
            circleColorRes = chartLegendEntity.getColorRes();
            enableFill = chartLegendEntity.isEnableFill();
            enableCircle = chartLegendEntity.isEnableCircle();
            fillDrawableRes = chartLegendEntity.getFillDrawableRes();
        }
        // Points whose x index is -1 are skipped, and kept points use their own x index rather
        // than their list position, so gaps stay in place.
        for (int i = 0; i < dataList.size(); i++) {
            //获取真实的值
            float realValue = dataList.get(i).getYValue();
            // The ChartBarDataEntity keeps the unconverted value, so the marker can still use the
            // Celsius figure after the plotted y is converted.
            float originalValue = realValue; // 原始值，防止华氏度转换后丢失数值
            //温度单位，按设置转换为华氏度
            if (unitKey == 7) {
                // The temperature preference is read again for each point, so changing it needs a
                // new updateDatas call to take effect.
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1) {
                    realValue = TempChangeUtil.degreeCtoF(realValue);
                }
            }
            if (dataList.get(i).getXIndex() != -1) {
                // Only the plotted y is divided, to 2 decimals (1234.5 with moveScale 1000 plots
                // 1.23), while the payload keeps the original value and moveScale.
                if (moveScale != 0) {
                    // The unit string is computed from the list's raw maximum for each point, so
                    // every entry in one dataset gets the same string.
                    String unitString = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(dataList), unitKey, mContext);
                    Entry entry = new Entry(BigDecimalUtil.divide(realValue, moveScale, 2), dataList.get(i).getXIndex(), new ChartBarDataEntity(dataList.get(i).getXValue(), originalValue, moveScale, unitKey, unitString,
                            chartLegendEntity == null ? "" : chartLegendEntity.getText(),dataList.get(i).isValid(),dataList.get(i).getYOriginalValue()));
                    lineDataSet.addEntry(entry);
                } else {
                    String unitString = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(dataList), unitKey, mContext);
                    Entry entry = new Entry(realValue, dataList.get(i).getXIndex(), new ChartBarDataEntity(dataList.get(i).getXValue(), originalValue, moveScale, unitKey, unitString,
                            chartLegendEntity == null ? "" : chartLegendEntity.getText(),dataList.get(i).isValid(),dataList.get(i).getYOriginalValue()));
                    lineDataSet.addEntry(entry);
                }
            }
        }
        // By this point the three color resource ids must be valid, whether they came from
        // setters, initLineChartRes or a legend entity, since getColor throws for an id that
        // doesn't exist.
        lineDataSet.setColor(mContext.getResources().getColor(dataLineColorRes));
        lineDataSet.setDrawFilled(enableFill);
        lineDataSet.setFillColor(mContext.getResources().getColor(fillColorRes));
        Drawable fillDrawable = null;
        // A drawable is loaded only for an id above 0; otherwise the fill keeps the solid fill
        // color set just above.
        if (fillDrawableRes > 0) {
            fillDrawable = mContext.getResources().getDrawable(fillDrawableRes);
        }
        if (fillDrawable != null) {
            lineDataSet.setFillDrawable(fillDrawable);
        }
        // Circles and their holes both follow enableCircle, so they turn on and off together.
        lineDataSet.setDrawCircleHole(enableCircle);
        lineDataSet.setCircleColor(mContext.getResources().getColor(circleColorRes));
        lineDataSet.setDrawCircles(enableCircle);
        lineDataSet.setCircleSize(circleSize);
        return lineDataSet;
    }

    /**
     * The value is only stored; it takes effect at the next updateDatas and only for an axis whose
     * data maximum is not positive.
     */
    public void setYAxisMax(float yAxisMax){
        this.yMax = yAxisMax;
    }

    public void setXAxisMax(int max) {
        // This writes the x axis directly, which updateDatas later reads as the visible x range.
        mXAxis.setAxisMaxValue(max);
    }

    public void setXAxisMin(int min) {
        mXAxis.setAxisMinValue(min);
    }
    //获取图表的宽
    public int getChartViewWidth() {
        return getWidth();
    }

    /**
     * 初始化折线图之前先调用此函数
     *
     * @param data
     */
    public void initLineChartRes(ChartLegendEntity data) {
        // Copies the same style values as updateDatas without fillDrawableRes; a null entity
        // leaves every field unchanged.
        if (data != null) {
            unitKey = data.getUnitKey();
            dataLineColorRes = data.getColorRes();
            fillColorRes = data.getColorRes();
            circleColorRes = data.getColorRes();
            enableFill = data.isEnableFill();
            enableCircle = data.isEnableCircle();
        }
    }

    @Override
    public void clear() {
        // Besides the base chart data, this empties the weather map the caller provided, if there
        // is one.
        super.clear();
        if(weatherMap!=null){
            weatherMap.clear();
        }
    }
}
