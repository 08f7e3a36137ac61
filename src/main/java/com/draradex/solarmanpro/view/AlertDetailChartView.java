/*
 * Plots one device's power readings across a day on a line chart, starting on the day of an alert,
 * and marks the alert's moment with a vertical bar. update stores the device and alert, then gives
 * the start date and time zone to an embedded PlantHistoryChart. That chart's overridden load()
 * calls loadDay, which requests the day's history and passes the readings to show. show plots them
 * on a 0 to 86400 second axis and adds the marker only when the shown day is the alert's day in
 * the given time zone. The arrow, date and legend clicks forward to the chart or show a tip.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.DistributionHorizontalChartView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The power of an alert's device through a day, the alert's day first, with the alert time
 * marked on that day. The day is moved with the date navigation.
 */
public class AlertDetailChartView extends AbsFrameLayout<AbstractAppCompatActivity> {
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.ivLegend)
    ImageView ivLegend;
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.distributionHorizontalChartView)
    DistributionHorizontalChartView distributionHorizontalChartView;
    /**
     * Overlay for the alert marker; loadDay empties it so that a marker never outlives its day.
     */
    @BindView(R.id.lyMarkers)
    FrameLayout lyMarkers;
    @BindView(R.id.tvDistributioDate)
    SubTextView tvDistributioDate;

    /**
     * Holds the navigation and date state; its anonymous subclass routes load() to loadDay, so the
     * data fetching lives in this view.
     */
    private final PlantHistoryChart dayChart;
    private String deviceId;
    /**
     * Alert time in seconds; 0 or less means no marker is ever drawn.
     */
    private long alertTime;

    public AlertDetailChartView(Context context) {
        super(context, null, R.layout.alert_detail_chart_view_layout);
        // The context is cast to AbstractActivity, so this view must be created with such an
        // activity, or a ClassCastException is thrown here.
        dayChart = new PlantHistoryChart((AbstractActivity) context, this, null) {
            @Override
            public void load() {
                loadDay(curDate, timeZone);
            }
        };
        dayChart.setDateTypes(1);
        PlantHistoryChart.addLegend(lyLegends, getResources().getString(R.string.pp_alert_chart_power), R.color.chart_production_color);
        // The alert legend uses pp_status_alert, the same colour show gives the marker, so legend
        // and bar match.
        PlantHistoryChart.addLegend(lyLegends, getResources().getString(R.string.pp_alert_chart_time), R.color.pp_status_alert);
    }

    /**
     * @param alertTime the alert's time in seconds, 0 when unknown (today is shown)
     */
    public void update(String deviceId, long alertTime, TimeZone timeZone) {
        // Both fields are set before setPlant so that any load it causes reads this device and
        // alert, not the previous ones.
        this.deviceId = deviceId;
        this.alertTime = alertTime;
        // Seconds become milliseconds: alertTime 1700000000 becomes the Date at 1700000000000 ms;
        // with no alert the chart starts on now.
        dayChart.setPlant(null, timeZone, null, alertTime > 0 ? new Date(alertTime * 1000L) : new Date());
    }

    private void loadDay(final Date date, final TimeZone timeZone) {
        // Clearing first keeps a previous day's marker off the new day, even when the request
        // below is skipped or fails.
        lyMarkers.removeAllViews();
        tvDistributioDate.setText(getResources().getString(R.string.pp_alert_chart_day, DateTimeUtil.formatDate(date, timeZone, "yyyy/MM/dd")));
        // With no device the header still shows the date, but no request is made and the plotted
        // points stay as they were.
        if (!StringUtil.isStringValueValid(deviceId)) {
            return;
        }
        // The day is sent as yyyy-MM-dd in the given time zone, not the phone's, so it matches the
        // day the header shows.
        DeviceServiceImpl.getDeviceHistory4Day(mPActivity, deviceId, DateTimeUtil.formatDate(date, timeZone, "yyyy-MM-dd"), AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<DeviceDayHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceDayHistoryRetBean bean) {
                        // A null bean or null data reaches show as null, which draws an empty
                        // series instead of leaving old points.
                        show(bean == null ? null : bean.getData(), date, timeZone);
                    }
                });
    }

    private void show(List<DeviceDayHistoryRetBean.ItemBean> items, Date date, TimeZone timeZone) {
        List<ChartModelImpl> points = new ArrayList<>();
        if (items != null) {
            for (DeviceDayHistoryRetBean.ItemBean item : items) {
                // x is the reading's second of the day (-1 when its time can't be read), y its
                // value or 0 when that isn't a number, and the last argument tells whether it was
                // numeric.
                points.add(new ChartModelImpl(secondOfDay(item.getTime()), StringUtil.formatStr(item.getTime()),
                        (float) StringUtil.getDoubleValue(item.getValue(), 0), item.getValue(), StringUtil.isNumeric(item.getValue())));
            }
        }
        String text = getResources().getString(R.string.pp_alert_chart_power);
        myLineChartView.setXAxisMin(0);
        // A day has 86400 seconds, so x values from secondOfDay fall on this axis; 13:30 (48600)
        // lands 56.25% across.
        myLineChartView.setXAxisMax(86400);
        myLineChartView.updatePageDatas(PlantHistoryChart.pageOf(Collections.singletonList(PlantHistoryChart.seriesOf(points, text,
                R.color.chart_production_color, 1)), points, 1), ChartUtil.createDayXEntrys(timeZone));
        tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(points), 1, getContext()));
        // Days are compared as yyyyMMdd text in the same zone, so the marker appears only when the
        // shown date is the alert's calendar day there.
        if (alertTime > 0 && DateTimeUtil.formatDate(date, timeZone, "yyyyMMdd").equals(DateTimeUtil.formatDate(new Date(alertTime * 1000L), timeZone, "yyyyMMdd"))) {
            // Seconds since the start of the alert's local day, over a day's length: an alert at
            // 06:00 gives 21600 / 86400 = 0.25.
            final float fraction = (alertTime - DateTimeUtil.getUTCSecondEarlyMorningBySecond(alertTime, timeZone)) / 86400f;
            final View marker = new View(getContext());
            marker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pp_status_alert));
            // The marker is 2 dp wide and as tall as the overlay.
            lyMarkers.addView(marker, new FrameLayout.LayoutParams(MeasureUtil.dip2px(getContext(), 2), ViewGroup.LayoutParams.MATCH_PARENT));
            // Deferred so the content rectangle is read once the views have been laid out, rather
            // than while show runs.
            lyMarkers.post(new Runnable() {
                @Override
                public void run() {
                    // Over the chart's plot area, which its axis labels inset from the frame.
                    RectF content = myLineChartView.getContentRect();
                    marker.setTranslationX(content.left + content.width() * fraction);
                }
            });
        }
    }

    /** The second of the day of a reading's "[date ]HH:mm[:ss]" time, -1 when it has none. */
    private static int secondOfDay(String time) {
        // The greedy ".* " drops everything up to the last space, so a date before the time goes
        // and "13:30:15" splits into three parts; null becomes "", which gives one part and so -1.
        String[] parts = StringUtil.formatStr(time, "").trim().replaceFirst(".* ", "").split(":");
        if (parts.length < 2 || !StringUtil.isNumeric(parts[0]) || !StringUtil.isNumeric(parts[1])) {
            return -1;
        }
        // "13:30:15" gives 13 * 3600 + 30 * 60 + 15 = 48615; without seconds, "13:30" gives 48600.
        return StringUtil.getIntValue(parts[0]) * 3600 + StringUtil.getIntValue(parts[1]) * 60
                + (parts.length > 2 ? StringUtil.getIntValue(parts[2]) : 0);
    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        dayChart.onDatePre();
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
        dayChart.showDatePop();
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        dayChart.onDateNext();
    }

    @OnClick(R.id.ivLegend)
    void showDialog() {
        // Explains the chart and its legend when the legend icon is tapped.
        CustomAlertDialog.showTips(getContext(), getResources().getString(R.string.pp_alert_chart_title),
                getResources().getString(R.string.pp_alert_chart_tips));
    }
}
