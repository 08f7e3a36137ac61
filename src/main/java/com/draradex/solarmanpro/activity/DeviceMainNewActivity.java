/*
 * Shows one device in a collapsing header above tabbed pages. onCreate reads deviceId, siteId and
 * the numeric deviceType from the extras and builds the pages from that type alone. It then asks
 * for the device detail and for the plants the device belongs to. The detail fills the header, may
 * replace the title and passes the device's time zone to the history and alert pages. The More
 * button works from the detail already loaded; for a collector or gateway with a serial, it first
 * fetches firmware versions, then shows the facts in a tips dialog.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.DeviceListAdapter;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.DeviceHistoryFragment;
import com.draradex.solarmanpro.fragment.DeviceListFragment;
import com.draradex.solarmanpro.fragment.PlantAlertFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CollectorVersionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * One device: its serial, last update, state and plants in the header; a gateway's page lists the
 * devices under it, another device's pages show its history and the gateway it hangs under. More
 * shows the device's facts, with the firmware version for a gateway.
 */
public class DeviceMainNewActivity extends AbstractAppCompatActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDeviceSn)
    SubTextView tvDeviceSn;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.tvSystem)
    SubTextView tvSystem;

    private String deviceId;
    private String siteId;
    /**
     * 1-based position in DeviceHelper.getDeviceTypeValues(), or -1 when the extras lack it.
     */
    private int deviceType;
    /**
     * Null until the detail request succeeds; onMore and updateHeader do nothing while it is null.
     */
    private DeviceDetailRetBean detail;
    /**
     * Stays null for collector and gateway types, which have no history page.
     */
    private DeviceHistoryFragment historyFragment;
    private PlantAlertFragment alertFragment;
    /**
     * Order matches the tab titles, and the page listener reaches each fragment by its index here.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * @param deviceType the type's number (DeviceHelper.parseDeviceTypeByTypeValue)
     */
    public static void startFrom(Activity from, String deviceId, String siteId, int deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("siteId", siteId);
        bundle.putInt("deviceType", deviceType);
        AppUtil.startActivity_(from, DeviceMainNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_main_new_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // the title bar's own views show the title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle b = getIntent().getExtras();
        if (null != b) {
            deviceId = b.getString("deviceId", "");
            siteId = b.getString("siteId", "");
            deviceType = b.getInt("deviceType", -1);
        }
        // The pages are built before the detail arrives, so they follow the type passed in, not
        // the one the server reports.
        initView();
        doGetDetail();
    }

    private boolean isGateway() {
        // Types below 1 have no value; type 2, for example, reads getDeviceTypeValues().get(1).
        String typeValue = deviceType < 1 ? null : DeviceHelper.getDeviceTypeValues().get(deviceType - 1);
        return "COLLECTOR".equals(typeValue) || "GATEWAY".equals(typeValue);
    }

    private void initView() {
        tvTitle.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByType(mPActivity, deviceType)));
        String[] titles;
        if (isGateway()) {
            titles = new String[]{getResources().getString(R.string.dv_page_children), getResources().getString(R.string.dv_page_alerts)};
            // The list's current size is passed as the page index, so each fragment's index
            // matches its place in mFragments.
            mFragments.add(AppUtil.pagerFragment(this, customViewPager, mFragments.size(), DeviceListFragment.children(siteId, deviceId)));
        } else {
            titles = new String[]{getResources().getString(R.string.dv_page_history), getResources().getString(R.string.dv_page_parent),
                    getResources().getString(R.string.dv_page_alerts)};
            historyFragment = AppUtil.pagerFragment(this, customViewPager, mFragments.size(), DeviceHistoryFragment.build(deviceId));
            mFragments.add(historyFragment);
            mFragments.add(AppUtil.pagerFragment(this, customViewPager, mFragments.size(), DeviceListFragment.parent(siteId, deviceId)));
        }
        // Alerts always come last, at index 1 for a collector or gateway and 2 otherwise.
        alertFragment = AppUtil.pagerFragment(this, customViewPager, mFragments.size(), PlantAlertFragment.forDevice(deviceId, null));
        mFragments.add(alertFragment);
        customViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Each page is told to update when it is shown; every fragment added here is cast to
            // AbstractFragment.
            @Override
            public void onPageSelected(int position) {
                ((AbstractFragment) mFragments.get(position)).onUpdate();
            }
        });
        tab.setViewPager(customViewPager, titles, this, mFragments);
        // Opens on the first page: children for a collector or gateway, history otherwise.
        customViewPager.setCurrentItem(0);
    }

    private void doGetDetail() {
        // Without an id neither request is sent, and the header keeps its layout defaults.
        if (!StringUtil.isStringValueValid(deviceId)) {
            return;
        }
        new DeviceServiceImpl(mPActivity).getDeviceDetail(new GetDeviceDetailReqBean(deviceId, AppUtil.getLan(mPActivity)), true)
                .subscribe(new CommonSubscriber<DeviceDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceDetailRetBean retBean) {
                        detail = retBean;
                        updateHeader();
                    }
                });
        // Sent right after the detail request without waiting for it, so the plants line fills on
        // its own.
        DeviceServiceImpl.getDeviceSystemList(mPActivity, new GetDeviceSystemListReqBean(deviceId), false)
                .subscribe(new CommonSubscriber<DeviceSystemListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceSystemListRetBean retBean) {
                        List<String> names = new ArrayList<>();
                        if (retBean != null && retBean.getCommon() != null) {
                            for (PlantBasicInfoRetBean plant : retBean.getCommon()) {
                                names.add(StringUtil.formatStr(plant.getName()));
                            }
                        }
                        // No plants shows "--", and two plants named A and B read "A, B".
                        tvSystem.setText(names.isEmpty() ? "--" : TextUtils.join(", ", names));
                    }
                });
    }

    private void updateHeader() {
        if (detail == null) {
            return;
        }
        tvDeviceSn.setText(StringUtil.formatStr(detail.getDeviceSn()));
        tvUpdateDate.setText(DeviceListAdapter.updateTime(detail));
        ivStatus.setColorFilter(DeviceListAdapter.stateColor(mAppContext, detail.getDeviceState()));
        ivStatus.setContentDescription(DeviceListAdapter.stateName(mAppContext, detail.getDeviceState()));
        // The server's type name replaces the title taken from the extras when it has one.
        if (StringUtil.isStringValueValid(detail.getDeviceType())) {
            tvTitle.setText(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, detail.getDeviceType()));
        }
        // historyFragment is null-checked because collectors and gateways have none; alertFragment
        // exists for every type.
        if (StringUtil.isStringValueValid(detail.getTimeZone())) {
            if (historyFragment != null) {
                historyFragment.setTimeZone(TimeZone.getTimeZone(detail.getTimeZone()));
            }
            alertFragment.setTimeZone(TimeZone.getTimeZone(detail.getTimeZone()));
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Goes through onBackKey so the toolbar button and the system back key act alike.
        onBackKey();
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        if (detail == null) {
            return;
        }
        // Other types, or a collector or gateway without a serial, show the facts at once with no
        // version lines.
        if (!isGateway() || !StringUtil.isStringValueValid(detail.getDeviceSn())) {
            showInfo(null);
            return;
        }
        // The dialog opens only from a good reply, so a failed version request shows none.
        DeviceServiceImpl.getCollectorVersionInfo(mPActivity, detail.getDeviceSn(), true)
                .subscribe(new CommonSubscriber<CollectorVersionInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CollectorVersionInfoRetBean retBean) {
                        showInfo(retBean);
                    }
                });
    }

    private void showInfo(CollectorVersionInfoRetBean version) {
        // The type and plant lines reuse the text of tvTitle and tvSystem, so they show whatever
        // those views hold at the time of the tap.
        StringBuilder message = new StringBuilder()
                .append(getString(R.string.dv_info_type, tvTitle.getText()))
                .append('\n').append(getString(R.string.dv_info_sn, StringUtil.formatStr(detail.getDeviceSn())))
                .append('\n').append(getString(R.string.dv_info_state, DeviceListAdapter.stateName(mAppContext, detail.getDeviceState())))
                .append('\n').append(getString(R.string.dv_info_plant, tvSystem.getText()));
        // Version lines are added only when the firmware request gave a body.
        if (version != null) {
            message.append('\n').append(getString(R.string.dv_info_version, StringUtil.formatStr(version.getVersion())))
                    .append('\n').append(getString(R.string.dv_info_latest_version, StringUtil.formatStr(version.getLatestVersion())));
        }
        CustomAlertDialog.showTips(mPActivity, getString(R.string.dv_info_title), message);
    }
}
