/*
 * Shows a chart of the alert's device around the alert's time on the alert detail screen. All data
 * lives in the host AlertMainNewActivity. A pull on the scroll view asks the activity to reload.
 * The activity pushes results back by calling onUpdate, which rereads its getters, and
 * onRefreshComplete, which ends the pull animation.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.AlertDetailChartView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

import java.util.TimeZone;

/**
 * The DETAIL tab of AlertMainNewActivity: the chart of the alert's device on the alert's day. A
 * pull reloads the alert through the activity, which then calls onUpdate and onRefreshComplete.
 */
public class AlertDetailFragment extends AbstractAppCompatFragment {

    private SubScrollView mSvDetail;
    private AlertDetailChartView chartView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_detail_fragment, container, false);
        mSvDetail = view.findViewById(R.id.mSvDetail);
        // The chart is created in code and added to lyDetail.
        chartView = AbsFrameLayout.build(mPActivity, AlertDetailChartView.class);
        ((LinearLayout) view.findViewById(R.id.lyDetail)).addView(chartView);
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                ((AlertMainNewActivity) mPActivity).doGetDetail();
            }
        });
        // Draws at once with whatever the activity already holds, so the chart isn't blank until
        // the next reload.
        onUpdate();
        return view;
    }

    /**
     * Shows the device and time of the alert the activity holds; the alert's own time comes from
     * the loaded detail, else from the launch.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // The activity may call this before the view exists, and only AlertMainNewActivity carries
        // the data read here.
        if (chartView == null || !(mPActivity instanceof AlertMainNewActivity)) {
            return;
        }
        AlertMainNewActivity activity = (AlertMainNewActivity) mPActivity;
        String deviceId = activity.getDeviceId_2();
        long alertTime = activity.getCurAlertTime();
        PlantAlertDetailRetBean plantDetail = activity.getPlantDetailRetBean();
        DeviceAlertDetailRetBean deviceDetail = activity.getDeviceDetailRetBean();
        // The plant detail takes precedence over the device detail. A time string that isn't
        // numeric is skipped, which leaves the next source or the activity's current value.
        if (plantDetail != null && StringUtil.isNumeric(plantDetail.getAlertTime())) {
            alertTime = StringUtil.getLongValue(plantDetail.getAlertTime());
        } else if (deviceDetail != null && deviceDetail.getAlertHistoryDto() != null && StringUtil.isNumeric(deviceDetail.getAlertHistoryDto().getAlertTime())) {
            alertTime = StringUtil.getLongValue(deviceDetail.getAlertHistoryDto().getAlertTime());
        }
        // Without an alert time zone, the chart uses the phone's.
        TimeZone timeZone = activity.getAlertTimeZone() == null ? TimeZone.getDefault() : activity.getAlertTimeZone();
        chartView.update(deviceId, alertTime, timeZone);
    }

    public void onRefreshComplete() {
        // Guarded because the activity can finish a reload before this view is made or after it is
        // gone.
        if (mSvDetail != null) {
            mSvDetail.onRefreshComplete();
        }
    }
}
