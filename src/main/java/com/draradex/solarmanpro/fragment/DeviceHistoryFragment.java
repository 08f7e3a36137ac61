/*
 * Shows one device's history in a chart with a period switch and back and forward arrows. The
 * device id arrives through build's arguments, while date and field hold the selection. Every
 * change, whether from the switch, an arrow or a new time zone, calls doGet. doGet clamps the date
 * to now and sets the arrows, chart and labels. It then requests that period from
 * DeviceServiceImpl and feeds the reply through toChart into the line chart for a day, or the bar
 * chart otherwise.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.chart.SingleDataBarChart;
import com.draradex.solarmanpro.view.chart.SingleDataLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A device's history: its power over a day (line), its generation per day of a month, per month of
 * a year, and per year over the last ten years (bars). The arrows step the day, month or year.
 */
public class DeviceHistoryFragment extends AbstractAppCompatFragment {
    /**
     * The total view spans this many years, ending with the current year.
     */
    private static final int TOTAL_YEARS = 10;

    private String deviceId;
    private TimeZone timeZone = TimeZone.getDefault();
    /**
     * The selected moment in timeZone; only the part named by field matters.
     */
    private Calendar date;
    /** Calendar.DATE, MONTH, YEAR or ERA (total). */
    private int field = Calendar.DATE;

    private TextView tvDate;
    private TextView tvUnit;
    private View btnLeft;
    private View btnRight;
    private SingleDataLineChart lineChart;
    private SingleDataBarChart barChart;
    private DeviceServiceImpl deviceService;

    /**
     * The id goes into the arguments so it survives the fragment being recreated.
     */
    public static DeviceHistoryFragment build(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        DeviceHistoryFragment fragment = new DeviceHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.device_history_fragment, container, false);
        deviceId = getArguments().getString("deviceId");
        deviceService = new DeviceServiceImpl(mPActivity);
        tvDate = parent.findViewById(R.id.tvDate);
        tvUnit = parent.findViewById(R.id.tvUnit);
        btnLeft = parent.findViewById(R.id.btnLeft);
        btnRight = parent.findViewById(R.id.btnRight);
        lineChart = parent.findViewById(R.id.lineChart);
        barChart = parent.findViewById(R.id.barChart);
        lineChart.setUnitKey(99);
        lineChart.setDataLineColorRes(R.color.chart_production_color);
        lineChart.setFillColorRes(R.color.chart_production_color);
        lineChart.setCircleColorRes(R.color.chart_production_color);
        barChart.setUnitKey(99);
        barChart.setBarColorRes(R.color.chart_production_color);
        date = Calendar.getInstance(timeZone);

        ((RadioGroup) parent.findViewById(R.id.rgDate)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rBtn2 means month, rBtn3 year and rBtn4 total; any other id falls back to day.
                field = checkedId == R.id.rBtn2 ? Calendar.MONTH : checkedId == R.id.rBtn3 ? Calendar.YEAR
                        : checkedId == R.id.rBtn4 ? Calendar.ERA : Calendar.DATE;
                doGet();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls over: stepping back a day from the 1st lands on the last day
                // of the previous month.
                date.add(field, -1);
                doGet();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A step past now is undone by the clamp in doGet.
                date.add(field, 1);
                doGet();
            }
        });
        doGet();
        return parent;
    }

    /** Dates are the device's (this phone's until set); the day shown becomes today there. */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        // Before onCreateView there are no views; the stored zone is used once they are made.
        if (tvDate != null) {
            date = Calendar.getInstance(timeZone);
            doGet();
        }
    }

    private void doGet() {
        Calendar now = Calendar.getInstance(timeZone);
        // Clamps to the present so that a future period is never requested; this also catches a
        // date left ahead of now by a time-zone change.
        if (date.after(now)) {
            date = now;
        }
        boolean isTotal = field == Calendar.ERA;
        btnLeft.setVisibility(isTotal ? View.INVISIBLE : View.VISIBLE);
        // Forward stops at the current period: in month view during the current month,
        // period(date) equals period(now), so the arrow hides.
        btnRight.setVisibility(isTotal || period(date) >= period(now) ? View.INVISIBLE : View.VISIBLE);
        lineChart.setVisibility(field == Calendar.DATE ? View.VISIBLE : View.GONE);
        barChart.setVisibility(field == Calendar.DATE ? View.GONE : View.VISIBLE);
        tvUnit.setText(field == Calendar.DATE ? R.string.dv_history_power : R.string.dv_history_energy);

        String year = String.valueOf(date.get(Calendar.YEAR));
        // MONTH is zero-based, so March (2) becomes "03"; Locale.ENGLISH keeps the digits ASCII
        // whatever the phone's language.
        String month = String.format(Locale.ENGLISH, "%02d", date.get(Calendar.MONTH) + 1);
        if (field == Calendar.DATE) {
            String day = year + "-" + month + "-" + String.format(Locale.ENGLISH, "%02d", date.get(Calendar.DAY_OF_MONTH));
            tvDate.setText(day);
            deviceService.getDeviceHistory4Day(deviceId, day, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<DeviceDayHistoryRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(DeviceDayHistoryRetBean retBean) {
                            lineChart.updateDatas(toChart(retBean == null ? null : retBean.getData()), null);
                        }
                    });
            return;
        }
        // Month, year and total replies share this subscriber and fill the bar chart.
        CommonSubscriber<DeviceMonthHistoryRetBean> subscriber = new CommonSubscriber<DeviceMonthHistoryRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceMonthHistoryRetBean retBean) {
                barChart.updateDatas(toChart(retBean == null ? null : retBean.getData()), null);
            }
        };
        if (field == Calendar.MONTH) {
            tvDate.setText(year + "-" + month);
            deviceService.getDeviceHistory4Month(deviceId, year, month, false).subscribe(subscriber);
        } else if (field == Calendar.YEAR) {
            tvDate.setText(year);
            deviceService.getDeviceHistory4Year(deviceId, year, false).subscribe(subscriber);
        } else {
            // The total span ignores date: with the current year Y, it asks for Y-9 through Y.
            String startYear = String.valueOf(now.get(Calendar.YEAR) - TOTAL_YEARS + 1);
            String endYear = String.valueOf(now.get(Calendar.YEAR));
            tvDate.setText(startYear + " – " + endYear);
            deviceService.getDeviceHistory4Total(deviceId, startYear, endYear, false).subscribe(subscriber);
        }
    }

    /** The number of the day, month or year shown, growing with time. */
    private int period(Calendar c) {
        int year = c.get(Calendar.YEAR);
        // Day of year is at most 366, so multiplying the year by 400 keeps days ordered across
        // years: the last day of Y (400Y+366) stays below the first day of Y+1 (400Y+401).
        return field == Calendar.YEAR ? year : field == Calendar.MONTH ? year * 12 + c.get(Calendar.MONTH)
                : year * 400 + c.get(Calendar.DAY_OF_YEAR);
    }

    private static List<ChartModelImpl> toChart(List<DeviceDayHistoryRetBean.ItemBean> items) {
        List<ChartModelImpl> list = new ArrayList<>();
        // A null list gives an empty list, so the chart is cleared rather than left showing stale
        // data.
        if (items != null) {
            // Each point's x is its index and its label is the formatted time. The raw value
            // string is kept along with a flag telling whether it parsed as a number.
            for (int i = 0; i < items.size(); i++) {
                DeviceDayHistoryRetBean.ItemBean item = items.get(i);
                list.add(new ChartModelImpl(i, StringUtil.formatStr(item.getTime()),
                        (float) StringUtil.getDoubleValue(item.getValue()), item.getValue(), StringUtil.isNumeric(item.getValue())));
            }
        }
        return list;
    }
}
