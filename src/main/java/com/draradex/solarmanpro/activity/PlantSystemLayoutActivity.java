/*
 * Shows a plant's generation history chart next to a map of its devices for the same period.
 * PlantHistoryChart owns the date type, the current date and the date navigation. Its load is
 * extended here, so each time the chart reloads, the system layout is also requested for the
 * chart's dateType and curDate. The service result goes to drawLayout, which rebuilds the device
 * blocks and the min and max legend from scratch. The scale field holds the zoom state, which
 * scales only the layout frame and never moves blocks inside it.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantSystemLayoutRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.PlantHistoryChart;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * A plant's system layout by day, month, year or all years: the plant's generation chart and its
 * devices on their grid places, each coloured from the lowest to the highest generation of the
 * period. A device shows its figures when tapped; the layout zooms. A tip shows on the first visit.
 */
public class PlantSystemLayoutActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.rBtn3)
    RadioButton rBtn3;
    @BindView(R.id.rBtn4)
    RadioButton rBtn4;
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.lySystemLayout)
    LinearLayout lySystemLayout;
    @BindView(R.id.ivLabel)
    ImageView ivLabel;
    @BindView(R.id.tvLabel)
    SubTextView tvLabel;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.ryLayout)
    RelativeLayout ryLayout;
    @BindView(com.draradex.configlib.R.id.lyLeft)
    LinearLayout lyLeft;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(com.draradex.configlib.R.id.lyRight)
    LinearLayout lyRight;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvMax)
    SubTextView tvMax;
    @BindView(R.id.tvColorPoint)
    SubTextView tvColorPoint;
    @BindView(R.id.tvMin)
    SubTextView tvMin;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;
    @BindView(R.id.tvZoomBig)
    SubTextView tvZoomBig;
    @BindView(R.id.tvZoomSmall)
    SubTextView tvZoomSmall;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    @BindView(R.id.flLayout)
    FrameLayout flLayout;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;

    /**
     * Stays null when the intent has no extras, and is "" when the key is missing; loadLayout
     * sends no request unless StringUtil.isStringValueValid accepts it.
     */
    private String plantId;
    /**
     * Time zone used to parse the start date and to format request dates; onCreate falls back to
     * the device default, so it is set for every later call.
     */
    private TimeZone plantTimeZone;
    private PlantHistoryChart historyChart;
    /**
     * Zoom factor applied to flLayout, starting at 1 (no scaling); zoom keeps it between 0.5 and
     * 3.
     */
    private float scale = 1f;

    /**
     * @param startDate the plant's first day ("yyyy-MM-dd"), or null
     */
    public static void startFrom(Activity activity, String plantId, TimeZone plantTimeZone, String startDate) {
        // The keys written here must match the ones onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        bundle.putString("startDate", startDate);
        AppUtil.startActivity_(activity, PlantSystemLayoutActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_system_layout_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        String startDate = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
            startDate = bundle.getString("startDate");
        }
        // Covers a missing extra as well as a missing bundle, so later date formatting always has
        // a zone.
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        tvTitle.setText(R.string.plant_main_page_type_6);
        tvComplete.setVisibility(View.GONE);
        // The tip shows unless the stored flag is exactly "false", so an unset preference (read as
        // "") counts as a first visit.
        lyTips.setVisibility("false".equals(SharedPrefUtil.getString(mAppContext, SharedPreKey.IS_FIRST_SYSTEM_LAYOUT_VIEW, "")) ? View.GONE : View.VISIBLE);
        lyTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyTips.setVisibility(View.GONE);
                // Storing "false" keeps the tip hidden on every later onCreate.
                SharedPrefUtil.putString(mAppContext, SharedPreKey.IS_FIRST_SYSTEM_LAYOUT_VIEW, "false");
            }
        });
        // The override runs the chart's own load first and then reloads the layout with the
        // chart's dateType and curDate, so the map always matches the period the chart shows.
        historyChart = new PlantHistoryChart(mPActivity, getWindow().getDecorView(), null, PlantHistoryChart.GENERATION) {
            @Override
            public void load() {
                super.load();
                loadLayout(dateType, curDate);
            }
        };
        // The chart's range runs from the parsed start date to now.
        historyChart.setPlant(plantId, plantTimeZone, PlantHistoryChart.parseDate(startDate, plantTimeZone), new Date());
    }

    private void loadLayout(int dateType, Date date) {
        if (!StringUtil.isStringValueValid(plantId)) {
            return;
        }
        // The date is sent as "yyyy-MM-dd" in the plant's zone, so the day requested is the
        // plant's local day, not the phone's.
        new PlantServiceImpl(mPActivity).getPlantSystemLayout(plantId, dateType, DateTimeUtil.formatDate(date, plantTimeZone, "yyyy-MM-dd"), false)
                .subscribe(new CommonSubscriber<PlantSystemLayoutRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSystemLayoutRetBean bean) {
                        // A null body is passed on as a null list, which clears the map and sets
                        // both legend ends to zero.
                        drawLayout(bean == null ? null : bean.getData());
                    }
                });
    }

    /**
     * One block a device at (x, y) cells of 56dp, coloured by its generation between the period's
     * lowest and highest.
     */
    private void drawLayout(List<PlantSystemLayoutRetBean.DeviceBean> devices) {
        // The old blocks are removed first, so repeated loads replace the map instead of stacking
        // new blocks over it.
        flLayout.removeAllViews();
        tvLabel.setText(R.string.pp_layout_pick_device);
        // The label returns to its prompt and grey colour, so a device picked in the previous
        // period is no longer shown.
        ivLabel.setColorFilter(ContextCompat.getColor(mPActivity, R.color.pp_status_off));
        double min = Double.MAX_VALUE;
        // Because max starts at 0, the top of the legend is never below zero; for values 2, 6 and
        // 10, min ends at 2 and max at 10.
        double max = 0;
        if (devices != null) {
            for (PlantSystemLayoutRetBean.DeviceBean device : devices) {
                double value = StringUtil.getDoubleValue(device.getGenerationValue(), 0);
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        // With no devices, min is still Double.MAX_VALUE and would print as a huge number;
        // resetting it gives a legend from 0 to 0.
        if (min > max) {
            min = 0;
        }
        tvMin.setText(UnitUtil.parseValueWithUnitFromEnergy((float) min, mPActivity));
        tvMax.setText(UnitUtil.parseValueWithUnitFromEnergy((float) max, mPActivity));
        // The legend is set before this return, so an empty result still updates it.
        if (devices == null) {
            return;
        }
        int cell = MeasureUtil.dip2px(mPActivity, 56);
        int lowColor = ContextCompat.getColor(mPActivity, R.color.pp_layout_low);
        int highColor = ContextCompat.getColor(mPActivity, R.color.pp_layout_high);
        for (final PlantSystemLayoutRetBean.DeviceBean device : devices) {
            double value = StringUtil.getDoubleValue(device.getGenerationValue(), 0);
            // The blend fraction is the value's place in the range: with min 2 and max 10, a value
            // of 6 gives 0.5, halfway between the two colours. When every device has the same
            // value, max equals min, and the fraction 1 avoids dividing by zero and paints every
            // block in the high colour.
            final int color = ColorUtils.blendARGB(lowColor, highColor, max > min ? (float) ((value - min) / (max - min)) : 1f);
            String sn = StringUtil.formatStr(device.getDeviceSn());
            SubTextView block = new SubTextView(mPActivity);
            // Only the last four characters of the serial fit on the block: "AB123456" shows
            // "3456", while shorter serials show in full.
            block.setText(sn.length() > 4 ? sn.substring(sn.length() - 4) : sn);
            block.setGravity(Gravity.CENTER);
            block.setTextColor(ContextCompat.getColor(mPActivity, R.color.white));
            block.setBackgroundColor(color);
            // The handler captures its own device and colour, so tapping a block puts its type,
            // full serial and generation in the label, with the icon tinted to match.
            block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivLabel.setColorFilter(color);
                    tvLabel.setText(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, device.getDeviceType()) + " "
                            + StringUtil.formatStr(device.getDeviceSn()) + ": "
                            + UnitUtil.parseValueWithUnitFromEnergy(device.getGenerationValue(), mPActivity));
                }
            });
            // Each block is nine tenths of a cell, which leaves a gap between neighbours. At a
            // density of 2, the cell is 112 px and the block 100 px, since the integer division
            // drops the remainder.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cell * 9 / 10, cell * 9 / 10);
            // Grid coordinates become pixel offsets, so a device at (3, 1) sits 3 cells from the
            // left and 1 cell from the top.
            params.leftMargin = device.getX() * cell;
            params.topMargin = device.getY() * cell;
            flLayout.addView(block, params);
        }
    }

    private void zoom(float factor) {
        // Repeated zoom-in taps go 1.25, 1.5625, 1.953, 2.441 and then stop at 3. Since 1.25 × 0.8
        // = 1, alternating zoom-in and zoom-out returns to the same scale until a limit clips it.
        scale = Math.max(0.5f, Math.min(3f, scale * factor));
        // A pivot at the top-left corner keeps the grid's origin fixed, so scaling spreads blocks
        // right and down from where their margins start.
        flLayout.setPivotX(0);
        flLayout.setPivotY(0);
        flLayout.setScaleX(scale);
        flLayout.setScaleY(scale);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // Only the chart moves its date here; the map follows when the chart's load runs again.
        historyChart.onDatePre();
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
        historyChart.showDatePop();
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        historyChart.onDateNext();
    }

    @OnClick(R.id.tvZoomBig)
    void zoomBig() {
        zoom(1.25f);
    }

    @OnClick(R.id.tvZoomSmall)
    void zoomSmall() {
        zoom(0.8f);
    }
}
