/*
 * Shows a brief of plant counts by communication status and routes taps on its rows to a listener.
 * init stores the listener and time zone and computes mWidth from the screen width. update later
 * uses mWidth to cap the width of the no-device title, so init should run before update. update
 * writes five counts from a PlantCountStatusInfoRetBean into their text views and enables the
 * lyComm row only when the inner permission check passes. Each row tap logs a TCAgent event and,
 * when that same check passes and a listener is set, calls onClick with a fixed code from 1 to 6.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

public class BusinessOperaCommBriefView extends AbsFrameLayout {

    @BindView(R.id.lyPlantAll)
    LinearLayout lyPlantAll;
    @BindView(R.id.lyPlantNoDevice)
    LinearLayout lyPlantNoDevice;
    @BindView(R.id.lyPlantAllOffline)
    LinearLayout lyPlantAllOffline;
    @BindView(R.id.lyPlantPartOffline)
    LinearLayout lyPlantPartOffline;
    @BindView(R.id.lyPlantNormal)
    LinearLayout lyPlantNormal;
    @BindView(R.id.lyComm)
    LinearLayout lyComm;
    @BindView(R.id.tvALL)
    SubTextView tvALL;
    @BindView(R.id.tvNoDevice)
    SubTextView tvNoDevice;
    @BindView(R.id.tvAllOffline)
    SubTextView tvAllOffline;
    @BindView(R.id.tvPartOffline)
    SubTextView tvPartOffline;
    @BindView(R.id.tvNormal)
    SubTextView tvNormal;
    @BindView(R.id.tvNoDeviceTitle)
    SubTextView tvNoDeviceTitle;

    private TimeZone businessTimeZone;
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Screen width minus 20 dp, in pixels; it stays 0 until init runs.
     */
    private int mWidth = 0;

    public BusinessOperaCommBriefView(Context context) {
        super(context, null, R.layout.business_opera_comm_brief_view_layout);
    }

    public void init(BusinessOperaViewOnClickListener listener, TimeZone timezone) {
        mListener = listener;
        businessTimeZone = timezone;
        // A null time zone argument falls back to the device default.
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // Example: if the screen is 1080 px wide and dip2px(20) gives 60 px, mWidth is 1020 px.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);
    }

    public void update(PlantCountStatusInfoRetBean bean) {
        // Checked again on every update, so a change in the inner permission shows up on the next
        // refresh; a disabled row does not fire its click, and showPlantList repeats the check.
        lyComm.setEnabled(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1"));
        // Caps the title at half of mWidth minus 65 dp: with mWidth 1020 px and dip2px(65) giving
        // 195 px, the title may be at most 510 - 195 = 315 px wide.
        tvNoDeviceTitle.setMaxWidth(mWidth / 2 - MeasureUtil.dip2px(getContext(), 65));
        // A null bean leaves the previous counts on screen; only the enabled state and the title
        // width are refreshed.
        if (bean != null) {
            tvALL.setText(String.valueOf(bean.getTotal()));
            tvNoDevice.setText(String.valueOf(bean.getCommunicationNoDevice()));
            tvAllOffline.setText(String.valueOf(bean.getCommunicationAllOffline()));
            tvPartOffline.setText(String.valueOf(bean.getCommunicationPartialOffline()));
            tvNormal.setText(String.valueOf(bean.getCommunicationNormal()));
        }
    }

    @OnClick(R.id.lyComm)
    void showPlantList () {
        // The event is logged before the permission check, so taps without permission are still
        // counted.
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1110-点击通讯状态简报更多");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                // Code 1 identifies this row to the listener; the other rows send 2 through 6.
                mListener.onClick(1);
            }
        }
    }

    @OnClick(R.id.lyPlantAll)
    void showAllPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1104-点击电站总数");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                mListener.onClick(2);
            }
        }
    }

    @OnClick(R.id.lyPlantNoDevice)
    void showNoDevicePlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1105-点击接入中电站");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                mListener.onClick(3);
            }
        }
    }

    @OnClick(R.id.lyPlantAllOffline)
    void showAllOffPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1107-点击全部设备离线电站");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                mListener.onClick(4);
            }
        }
    }

    @OnClick(R.id.lyPlantPartOffline)
    void showPartOffPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1108-点击部分设备离线电站");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                mListener.onClick(5);
            }
        }
    }

    @OnClick(R.id.lyPlantNormal)
    void showNormalPlantList() {
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1109-点击通讯正常电站");
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
            if (mListener != null) {
                mListener.onClick(6);
            }
        }
    }

    @OnClick(R.id.ivNoDeviceDoubt)
    void showDialog() {
        // The dialog needs mPActivity as its host, so nothing is shown without it, but the event
        // below is logged either way.
        if (mPActivity != null) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.business_opera_comm_brief_view_tips1))
                    .setMessage(getResources().getString(R.string.business_opera_comm_brief_view_tips2))
                    .setPositiveButton(getResources().getString(R.string.business_opera_comm_brief_view_tips3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create().show();
        }
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1106-滑入接入中电站解释");
    }
}
