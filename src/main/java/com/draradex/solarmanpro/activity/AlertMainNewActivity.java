/*
 * Shows the detail screen for one alert. Static starters pack the ids, alert name, optional time
 * zone and source page into extras, and onCreate reads them back. initView then builds a one-page
 * pager holding a detail fragment and starts the fetch. A DEVICE source queries the device-alert
 * endpoint and any other source queries the plant-alert endpoint. The response is stored in a
 * field, and in onFinish it fills the header views, resolves the display time zone and tells the
 * fragment to update and end its refresh. Taps on the plant and device labels open those screens,
 * but only after a permission check.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.constant.AlertMainPageType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.AlertDetailFragment;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class AlertMainNewActivity extends AbstractAppCompatActivity {

    /**
     * Read from extras with a default of "", so it is never null once extras exist. doGetDetail
     * skips the fetch when it is empty, and it is parsed to a long for the request.
     */
    private String deviceId;
    private String alertId;
    private String alertName;
    private String productId;
    /**
     * Null unless the launcher passed one. The update methods fill it on first render from the
     * response, then the saved business time zone, then the device default.
     */
    private TimeZone alertTimeZone;
    /**
     * Only the two alert starters put this value, so plant and device launches read it back as 0.
     */
    private long curAlertTime;
    /**
     * Chooses the endpoint in doGetDetail and which stored bean toPlant and toDevice read. A
     * missing value becomes PLANT in onCreate.
     */
    private SOURCEPAGE curSourcePage;// 标识来源页面

    /**
     * Only DEVICE changes behaviour in this class; ALERT takes the same plant path as PLANT.
     */
    public enum SOURCEPAGE {
        PLANT,
        DEVICE,
        ALERT,
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public String getAlertId() {
        return alertId;
    }

    public String getProductId() {
        return productId;
    }

    public long getCurAlertTime() {
        return curAlertTime;
    }

    public TimeZone getAlertTimeZone() {
        return alertTimeZone;
    }

    public SOURCEPAGE getCurSourcePage() {
        return curSourcePage;
    }

    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvPlant)
    SubTextView tvPlant;
    @BindView(R.id.tvAlertType)
    SubTextView tvAlertType;
    @BindView(R.id.tvDevice)
    SubTextView tvDevice;
    @BindView(R.id.tvAlertLevel)
    SubTextView tvAlertLevel;
    @BindView(R.id.tvScope)
    SubTextView tvScope;

    /**
     * Tab titles, indexed in step with mFragments, so position i names fragment i.
     */
    private String[] alertMainStrs;
    /**
     * Pager position equals list index. initView replaces this list, and the adapter and page
     * listener read the field live.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private MyPagerAdapter mAdapter;

    /**
     * Sets no curAlertTime, so it reads as 0. The time zone may be null, which leaves resolution
     * to the fetched response.
     */
    public static void startFromPlant(Activity acty, String deviceId, String productId, String alertId, String alertName, TimeZone tz) {
        Bundle intent = new Bundle();
        intent.putString("deviceId", deviceId);
        intent.putString("productId", productId);
        intent.putString("alertId", alertId);
        intent.putString("alertName", alertName);
        intent.putSerializable("alertTimeZone", tz);
        intent.putSerializable("sourcePage", SOURCEPAGE.PLANT);
        AppUtil.startActivity_(acty, AlertMainNewActivity.class, intent);
    }

    public static void startFromDevice(Activity acty, String deviceId, String productId, String alertId, String alertName, TimeZone tz) {
        Bundle intent = new Bundle();
        intent.putString("deviceId", deviceId);
        intent.putString("productId", productId);
        intent.putString("alertId", alertId);
        intent.putString("alertName", alertName);
        intent.putSerializable("alertTimeZone", tz);
        intent.putSerializable("sourcePage", SOURCEPAGE.DEVICE);
        AppUtil.startActivity_(acty, AlertMainNewActivity.class, intent);
    }

    /**
     * Sets no productId, so the screen starts with "" until a response supplies a valid one.
     */
    public static void startFromAlert(Activity acty, String deviceId, String alertId, String alertName, long curAlertTime, TimeZone tz) {
        Bundle intent = new Bundle();
        intent.putString("deviceId", deviceId);
        intent.putString("alertId", alertId);
        intent.putString("alertName", alertName);
        intent.putLong("curAlertTime", curAlertTime);
        intent.putSerializable("alertTimeZone", tz);
        intent.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        AppUtil.startActivity_(acty, AlertMainNewActivity.class, intent);
    }

    /**
     * Can start from any Context, not just an Activity, so it builds the Intent itself.
     * FLAG_ACTIVITY_NEW_TASK is required when the caller is not an Activity.
     */
    public static void startFromAlertNotification(Context context, String deviceId, String alertId, String alertName, long curAlertTime, TimeZone tz) {
        Bundle intent = new Bundle();
        intent.putString("deviceId", deviceId);
        intent.putString("alertId", alertId);
        intent.putString("alertName", alertName);
        intent.putLong("curAlertTime", curAlertTime);
        intent.putSerializable("alertTimeZone", tz);
        intent.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        Intent i = new Intent(context, AlertMainNewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(intent);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_main_new_activity);

        ActivityManager.getStackManager().pushActivity(this);

        // Must run before any bound view is touched; setSupportActionBar below needs toolbar to be
        // set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The light status bar flag exists only from API 23 (M), so older devices keep their
        // default status bar text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }

        Bundle b = getIntent().getExtras();
        // With no extras every field stays null. doGetDetail then returns at its deviceId check
        // and no request is made.
        if (null != b) {
            deviceId = b.getString("deviceId", "");
            productId = b.getString("productId", "");
            alertId = b.getString("alertId", "");
            alertName = b.getString("alertName", "");
            curAlertTime = b.getLong("curAlertTime", 0);
            alertTimeZone = (TimeZone) b.getSerializable("alertTimeZone");
            curSourcePage = (SOURCEPAGE) b.getSerializable("sourcePage");
        }

        if (null == curSourcePage) {
            curSourcePage = SOURCEPAGE.PLANT;
        }

        initView();
    }

    /**
     * Kept as a field so both update paths and onRefreshComplete can reach the fragment. It stays
     * null until initView creates it.
     */
    private AlertDetailFragment detailFragment = null;

    private void initView() {
        // Shows the name from the extras straight away. The update methods replace it later with a
        // non-empty showName from the response.
        tvTitle.setText(StringUtil.formatStr(alertName));

        mFragments = new ArrayList<Fragment>();

        // Holds the page types to show. Only DETAIL is added, so the pager has exactly one page
        // and one title.
        List<AlertMainPageType> datas = new ArrayList<>();
        datas.add(AlertMainPageType.DETAIL);

        if (!datas.isEmpty()) {
            alertMainStrs = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                // Each type supplies its own title resource. Indices line up with mFragments only
                // because every DETAIL entry adds exactly one fragment.
                alertMainStrs[i] = getResources().getString(datas.get(i).getTypeValueRes());
                if (AlertMainPageType.DETAIL == datas.get(i)) {
                    // mFragments.size() is read before the add, so it is the position the fragment
                    // will take, which is 0 for this first page.
                    detailFragment = AppUtil.pagerFragment(this, customViewPager, mFragments.size(), new AlertDetailFragment());
                    mFragments.add(detailFragment);
                }
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        customViewPager.setAdapter(mAdapter);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check guards the get. The cast assumes every page is an
                // AbstractAppCompatFragment, so selecting a page calls its onUpdate.
                if (null != mFragments && mFragments.size() > position) {
                    ((AbstractAppCompatFragment) mFragments.get(position)).onUpdate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // Runs after the adapter is set, and passes the title array and fragment list built above
        // to the tab strip.
        tab.setViewPager(customViewPager, alertMainStrs, this, mFragments);
        tab.setCurrentTab(tab.getCurrentTab());
        customViewPager.setCurrentItem(0);

        // Runs last, so the views and detailFragment exist before any response is rendered.
        doGetDetail();
    }

    /**
     * Public, so it can be called again to re-fetch. Both ids must be non-empty. For example,
     * sourcePage DEVICE calls getDeviceAlert, while PLANT or ALERT calls getPlantAlert.
     */
    public void doGetDetail() {
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        if (alertId == null || alertId.equals("")) {
            return;
        }
        if (SOURCEPAGE.DEVICE == curSourcePage) {
            getDeviceAlert();
        } else {
            getPlantAlert();
        }
    }

    /**
     * Null until a plant response succeeds. A later failed call does not clear it, so the last
     * good data stays visible.
     */
    private PlantAlertDetailRetBean plantDetailRetBean;

    private void getPlantAlert() {
        GetAlertDetailReqBean bean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getPlantAlertDetail(mPActivity, bean, true).subscribe(new CommonSubscriber<PlantAlertDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantAlertDetailRetBean response) {
                // Only stores the response; all rendering happens in onFinish.
                plantDetailRetBean = response;
            }

            @Override
            protected void onErrorReturn(int status, PlantAlertDetailRetBean response) {
                super.onErrorReturn(status, response);
                if (null != response) {
                    // This server code means the alert's resource was not found or was deleted.
                    // The screen then shows a blocking dialog that closes it.
                    if (null != response.getCode() && response.getCode().equals("resource_not_exist_or_deleted")) {
                        showNoPlantTipDialog();
                    }
                }
            }

            @Override
            protected void onFinish() {
                // updateUIByPlant accepts a null bean. So the fragment is still updated and its
                // refresh ended even when nothing was stored.
                super.onFinish();
                updateUIByPlant();
                onRefreshComplete();
            }
        });
    }

    /**
     * Back cannot dismiss the dialog, so the only way out is the button, which finishes this
     * activity. Both fetch paths use it.
     */
    private void showNoPlantTipDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setCancelByBackKey(false)
                .setTitle(getResources().getString(R.string.alert_main_no_plant_tip_dialog_title))
                .setMessage(getResources().getString(R.string.alert_main_no_plant_tip_dialog_message))
                .setPositiveButton(getResources().getString(R.string.alert_main_no_plant_tip_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AppUtil.finish_(mPActivity);
                            }
                        }).create().show();
    }

    private DeviceAlertDetailRetBean deviceDetailRetBean;

    /**
     * Uses the same request bean as the plant path; only the endpoint and the response type
     * differ.
     */
    private void getDeviceAlert() {
        GetAlertDetailReqBean bean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getDeviceAlertDetail(mPActivity, bean, true).subscribe(new CommonSubscriber<DeviceAlertDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(DeviceAlertDetailRetBean response) {
                deviceDetailRetBean = response;
            }

            @Override
            protected void onErrorReturn(int status, DeviceAlertDetailRetBean response) {
                super.onErrorReturn(status, response);
                if (null != response) {
                    if (null != response.getCode() && response.getCode().equals("resource_not_exist_or_deleted")) {
                        // Reuses the plant dialog, so the device path shows the same title and
                        // message.
                        showNoPlantTipDialog();
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Renders after the device call finishes, through the same null-tolerant pattern
                // as the plant path.
                updateUIByDevice();
                onRefreshComplete();
            }
        });
    }

    /**
     * The title prefers a non-empty showName. A time zone passed by the launcher takes priority
     * over the one in the response.
     */
    private void updateUIByPlant() {
        if (null != plantDetailRetBean) {
            if (null != plantDetailRetBean.getShowName() && !plantDetailRetBean.getShowName().equals("")) {
                alertName = plantDetailRetBean.getShowName();
            }
            tvTitle.setText(StringUtil.formatStr(alertName));
            tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(plantDetailRetBean.getType())));
            tvPlant.setText(StringUtil.formatStr(plantDetailRetBean.getStationName()));

            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(plantDetailRetBean.getLevel()))));
            tvAlertLevel.setTextColor(ContextCompat.getColor(mPActivity, AlertHelper.parseAlertLevelTextColorRes(StringUtil.getIntValue(plantDetailRetBean.getLevel()))));

            // Both the device type and the serial must be valid to show "type serial". Otherwise
            // the label shows "--".
            if (StringUtil.isStringValueValid(plantDetailRetBean.getDeviceType()) && StringUtil.isStringValueValid(plantDetailRetBean.getDeviceSn())) {
                tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType())) + " " + StringUtil.formatStr(plantDetailRetBean.getDeviceSn()));
            } else {
                tvDevice.setText("--");
            }
            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(plantDetailRetBean.getInfluence()))));

            // Only fills the zone when the launcher gave none. Once set, later refreshes keep the
            // same zone.
            if (null == alertTimeZone && StringUtil.isStringValueValid(plantDetailRetBean.getTimezone())) {
                alertTimeZone = TimeZone.getTimeZone(plantDetailRetBean.getTimezone());
            }
            if (null == alertTimeZone) {
                // Falls back to the saved business time zone string. If that is empty or invalid,
                // the device's default zone is used.
                String timezoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                alertTimeZone = StringUtil.isStringValueValid(timezoneStr) ? TimeZone.getTimeZone(timezoneStr) : TimeZone.getDefault();
                if (null == alertTimeZone) {
                    alertTimeZone = TimeZone.getDefault();
                }
            }
            // The alert time is parsed to a long and formatted as "yyyy/MM/dd HH:mm:ss" in the
            // resolved zone.
            tvDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(plantDetailRetBean.getAlertTime()), "yyyy/MM/dd HH:mm:ss", alertTimeZone));

            // Overwrites the launcher's productId only with a valid value, so getProductId returns
            // the updated id after a fetch.
            if (StringUtil.isStringValueValid(plantDetailRetBean.getProductId())) {
                productId = plantDetailRetBean.getProductId();
            }
        }
        // Runs even when no data was stored, so the fragment can refresh from whatever the getters
        // now return.
        if (null != detailFragment) {
            detailFragment.onUpdate();
        }
    }

    /**
     * Device and time zone fields come from deviceDetailDto, alert fields from alertHistoryDto,
     * and the plant name from the top level. Each part is applied only when present.
     */
    private void updateUIByDevice() {
        if (null != deviceDetailRetBean) {
            if (null != deviceDetailRetBean.getDeviceDetailDto()) {
                if (StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getType()) && StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn())) {
                    tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType())) + " " + StringUtil.formatStr(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()));
                } else {
                    tvDevice.setText("--");
                }
                if (null == alertTimeZone && StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getTimeZone())) {
                    alertTimeZone = TimeZone.getTimeZone(deviceDetailRetBean.getDeviceDetailDto().getTimeZone());
                }
                if (null == alertTimeZone) {
                    String timezoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                    alertTimeZone = StringUtil.isStringValueValid(timezoneStr) ? TimeZone.getTimeZone(timezoneStr) : TimeZone.getDefault();
                    if (null == alertTimeZone) {
                        alertTimeZone = TimeZone.getDefault();
                    }
                }
            }

            // When deviceDetailDto is null the zone chain above is skipped. This makes sure tvDate
            // below still has a zone to format with.
            if (null == alertTimeZone) {
                alertTimeZone = TimeZone.getDefault();
            }

            // If alertHistoryDto is null, the title, type, level, scope and date keep whatever
            // text they already had.
            if (null != deviceDetailRetBean.getAlertHistoryDto()) {
                if (null != deviceDetailRetBean.getAlertHistoryDto() && null != deviceDetailRetBean.getAlertHistoryDto().getShowName() && !deviceDetailRetBean.getAlertHistoryDto().getShowName().equals("")) {
                    alertName = deviceDetailRetBean.getAlertHistoryDto().getShowName();
                }
                tvTitle.setText(StringUtil.formatStr(alertName));
                tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getType())));

                tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel()))));
                tvAlertLevel.setTextColor(ContextCompat.getColor(mPActivity, AlertHelper.parseAlertLevelTextColorRes(StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel()))));

                tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getInfluence()))));

                tvDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(deviceDetailRetBean.getAlertHistoryDto().getAlertTime()), "yyyy/MM/dd HH:mm:ss", alertTimeZone));

                if (StringUtil.isStringValueValid(deviceDetailRetBean.getAlertHistoryDto().getProductId())) {
                    productId = deviceDetailRetBean.getAlertHistoryDto().getProductId();
                }
            }
            // Set whenever the bean exists, even when both nested parts are missing.
            tvPlant.setText(StringUtil.formatStr(deviceDetailRetBean.getStationName()));
        }

        if (null != detailFragment) {
            detailFragment.onUpdate();
        }
    }

    /**
     * Forwards the end of loading to the fragment, if it has been created.
     */
    private void onRefreshComplete() {
        if (null != detailFragment) {
            detailFragment.onRefreshComplete();
        }
    }

    /**
     * Logs the tap, then checks the permission code. The plant id comes from the bean that matches
     * the source page. With a default of -1, a missing or unparsable id fails the > 0 test, and
     * the tap then does nothing.
     */
    @OnClick(R.id.tvPlant)
    void toPlant() {
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2802-点击电站");

        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A6")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (SOURCEPAGE.DEVICE == curSourcePage) {
            if (null != deviceDetailRetBean && null != deviceDetailRetBean.getDeviceDetailDto() && StringUtil.getLongValue(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), -1L) > 0) {
                PlantMainNewActivity.startFrom(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getSiteId());
            }
        } else {
            if (null != plantDetailRetBean && StringUtil.getLongValue(plantDetailRetBean.getPlantId(), -1L) > 0) {
                PlantMainNewActivity.startFrom(mPActivity, plantDetailRetBean.getPlantId());
            }
        }
    }

    /**
     * Logs the tap, then checks its own permission code. It needs a non-empty device id from the
     * bean that matches the source page, and it also passes the plant id and the parsed device
     * type.
     */
    @OnClick(R.id.tvDevice)
    void toDevice() {
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2803-点击设备");

        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("B/A/A5")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if (SOURCEPAGE.DEVICE == curSourcePage) {
            if (null != deviceDetailRetBean && null != deviceDetailRetBean.getDeviceDetailDto() && null != deviceDetailRetBean.getDeviceDetailDto().getDeviceId() && !deviceDetailRetBean.getDeviceDetailDto().getDeviceId().equals("")) {
                DeviceMainNewActivity.startFrom(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getDeviceId(),
                        deviceDetailRetBean.getDeviceDetailDto().getSiteId(), DeviceHelper.parseDeviceTypeByTypeValue(deviceDetailRetBean.getDeviceDetailDto().getType()));
            }
        } else {
            if (null != plantDetailRetBean && null != plantDetailRetBean.getDeviceId() && !plantDetailRetBean.getDeviceId().equals("")) {
                DeviceMainNewActivity.startFrom(mPActivity, plantDetailRetBean.getDeviceId(), plantDetailRetBean.getPlantId(),
                        DeviceHelper.parseDeviceTypeByTypeValue(plantDetailRetBean.getDeviceType()));
            }
        }
    }

    /**
     * Delegates to the base class's onBackKey.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }


    /**
     * Reads the outer mFragments and alertMainStrs on each call rather than copies. The count is 0
     * when the list is null, and getPageTitle assumes the title array is at least as long as the
     * list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return null == mFragments ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null == alertMainStrs ? "" : alertMainStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return null == mFragments ? null : mFragments.get(position);
        }
    }

    /**
     * Returns the launcher's name, or the showName from the response once one has been rendered.
     */
    public String getAlertName() {
        return alertName;
    }

    /**
     * Null until a plant response succeeds.
     */
    public PlantAlertDetailRetBean getPlantDetailRetBean() {
        return plantDetailRetBean;
    }

    /**
     * Null until a device response succeeds.
     */
    public DeviceAlertDetailRetBean getDeviceDetailRetBean() {
        return deviceDetailRetBean;
    }
}
