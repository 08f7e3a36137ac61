/*
 * Shows a paged, pull-to-refresh list of alerts for a time window the user picks from a drop-down,
 * and opens an alert's detail on tap. initView sets up the adapter and listeners, then triggers a
 * pull-down refresh that calls doGet. doGet builds the window from parseStartTime and
 * parseEndTime, then either replaces the list or appends the next page. pageIndex, alertTimeRange,
 * updateTime and businessTimeZone are shared across these calls, and picking a range in showPop
 * reloads from page one.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantAlertListActivity extends AbstractActivity {

    /**
     * Starts the screen from the given activity with an empty extras bundle.
     */
    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, PlantAlertListActivity.class, new Bundle());
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(R.id.lvAlert)
    PullToRefreshListView lvAlert;

    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;

    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;

    private AlertServiceImpl mAlertService;
    private Adapter mAdapter;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced by one after
     * each response that carries a data list.
     */
    private int pageIndex = 1;
    /**
     * Zone used to compute the query window; initTimeZone sets it from the stored setting or the
     * device default.
     */
    private TimeZone businessTimeZone;

    private TopListPop mTopListPop;     //报警筛选pop
    // 1: today, 2: last 3 days, 3: last 7 days, 4: current month
    private int alertTimeRange = 1;
    /**
     * Anchor moment, in seconds, for the window. It is set lazily on the first query when null or
     * not positive, then stays fixed, so later pages and range changes are all computed from that
     * same moment.
     */
    private Long updateTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alert_list_activity);
        // Binding must follow setContentView because the annotated views are looked up in the
        // content just set.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        //初始化时区
        initTimeZone();
        mAlertService = new AlertServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        // The empty view is attached only if build returns one; otherwise the list has no empty
        // view.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if(emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plant_alert_list_activity_text2));
            this.lvAlert.setEmptyView(emptyView);
        }
        this.lvAlert.setAdapter(mAdapter);
        this.lvAlert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens only when the user holds the "A/D/A2" inner permission; otherwise a
                // toast is shown and nothing else happens.
                if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A2")) {
                    ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_access));
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                // The click position is shifted down by one before the lookup, so position 1 reads
                // the adapter's item 0.
                PlantAlertListRetBean.DataBean bean = (PlantAlertListRetBean.DataBean) mAdapter.getItem(position - 1);
                // Rows whose rule id or device id is null or empty are ignored, since the detail
                // screen is started with both.
                if (bean == null || bean.getRuleId() == null || bean.getRuleId().equals("")
                        || bean.getDeviceId() == null || bean.getDeviceId().equals("")) {
                    return;
                }

                // Zone for the detail screen: the alert's own zone id if valid, else the stored
                // business zone, else the device default.
                TimeZone timeZone = null;
                if(StringUtil.isStringValueValid(bean.getTimezone())){
                    timeZone = TimeZone.getTimeZone(bean.getTimezone());
                }
                if(timeZone == null){
                    String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                    if(StringUtil.isStringValueValid(timeZoneStr)){
                        timeZone = TimeZone.getTimeZone(timeZoneStr);
                    }else{
                        timeZone = TimeZone.getDefault();
                    }

                    if(timeZone == null){
                        timeZone = TimeZone.getDefault();
                    }
                }

                AlertMainNewActivity.startFromPlant(mPActivity, bean.getDeviceId(), bean.getProductId(),
                        bean.getRuleId(), bean.getShowName(), timeZone);

            }
        });

        // BOTH lets the user pull down to reload page one and pull up to fetch the next page.
        this.lvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        this.lvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false, false);
            }
        });
        // Called last, so the refresh listener is already in place when the programmatic refresh
        // starts.
        gotoRefresh();
    }

    /**
     * isRefresh chooses between replacing the list from page one and appending the next page;
     * cache is passed unchanged to the service call.
     */
    private void doGet(final boolean isRefresh, boolean cache) {
        if (mAlertService == null) {
            mAlertService = new AlertServiceImpl(mPActivity);
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        // Both bounds are recomputed per request from alertTimeRange and the fixed updateTime, so
        // every page of one range uses the same window.
        long endTime = parseEndTime();
        long startTime = parseStartTime();
        GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), startTime, endTime);
        // Results are requested newest first by alertTime, NetConstant.DEFAULT_LIST_PAGE_SIZE rows
        // per page.
        mAlertService.getPlantAlertList("DESC", "alertTime", pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, reqBean, cache)
        .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity){
            @Override
            protected void onRightReturn(PlantAlertListRetBean retBean) {

                // apList becomes the adapter's whole content, so a refresh whose response has no
                // data list clears the rows.
                List<PlantAlertListRetBean.DataBean> apList = new ArrayList<>();
                if (retBean != null && retBean.getData() != null) {
                    // Advanced before the empty check, on any response with a non-null data list.
                    pageIndex += 1;
                    if (isRefresh) {
                        apList = retBean.getData();
                    } else {
                        // An empty next page leaves the shown list untouched and only shows a
                        // no-more-data toast.
                        if(retBean.getData().isEmpty()){
                            //没有数据了
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                            return;
                        }
                        // Appending copies the current rows first, then the new page; for example,
                        // 20 rows shown plus a page of 20 gives the adapter 40.
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            apList.addAll(mAdapter.getDatas());
                        }
                        apList.addAll(retBean.getData());
                    }
                } else {
                    // Without a usable response, a load-more keeps the existing rows, while a
                    // refresh falls through with an empty list.
                    if (!isRefresh) {
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            apList.addAll(mAdapter.getDatas());
                        }
                    }
                }

                if (mAdapter != null) {
                    mAdapter.setDatas(apList);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the pull indicator once the subscriber finishes.
                lvAlert.onRefreshComplete();
            }
        });

    }

     /**
      * Reads the stored business zone id and falls back to the device default when it is empty or
      * invalid. TimeZone.getTimeZone returns GMT rather than null for an id it does not recognise.
      */
     private void initTimeZone(){
        String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        businessTimeZone = StringUtil.isStringValueValid(timeZoneStr) ? TimeZone.getTimeZone(timeZoneStr) : TimeZone.getDefault();
        if(businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
    }

    public TimeZone getBusinessTimeZone(){
        return businessTimeZone;
    }

    /**
     * End of the window, in seconds. Ranges 1 to 3 all end at the last-night value for
     * updateTime's day, and range 4 at the month helper's value. Any other range returns
     * updateTime itself.
     */
    private long parseEndTime() {
        // Initialises the zone lazily in case this runs before initView has set it.
        if(businessTimeZone == null){
            initTimeZone();
        }
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }
        if (alertTimeRange == 1) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(updateTime, businessTimeZone);
        } else if (alertTimeRange == 2) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(updateTime, businessTimeZone);
        } else if (alertTimeRange == 3) {
            return DateTimeUtil.getUTCSecondLastNightBySecond(updateTime, businessTimeZone);
        } else if (alertTimeRange == 4) {
            return DateTimeUtil.getUTCSecondLastNightMonthBySecond(updateTime, businessTimeZone);
        }
        return updateTime;
    }

    /**
     * Start of the window, in seconds. Range 1 starts at the day-start value for updateTime. Range
     * 2 subtracts 3 × 86400 = 259200 seconds from that value, and range 3 subtracts 7 × 86400 =
     * 604800. Range 4 uses the month helper, and any other value returns updateTime.
     */
    private long parseStartTime() {
        if(businessTimeZone == null){
            initTimeZone();
        }
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(businessTimeZone);
        }
        if (alertTimeRange == 1) {
            return DateTimeUtil.getUTCSecondEarlyMorningBySecond(updateTime, businessTimeZone);
        } else if (alertTimeRange == 2) {
            // For example, a day-start value of 1000000 gives a range-2 start of 740800.
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(updateTime, businessTimeZone), 3 * 86400L);
        } else if (alertTimeRange == 3) {
            return BigDecimalUtil.subtract(DateTimeUtil.getUTCSecondEarlyMorningBySecond(updateTime, businessTimeZone), 7 * 86400L);
        } else if (alertTimeRange == 4) {
            return DateTimeUtil.getUTCSecondEarlyMorningMonthBySecond(updateTime, businessTimeZone);
        }
        return updateTime;
    }

    /**
     * Ends any refresh in progress and forces pull-from-start mode before setRefreshing, so the
     * programmatic refresh goes through onPullDownToRefresh and loads page one.
     */
    private void gotoRefresh() {
        if (lvAlert.isRefreshing()) {
            lvAlert.onRefreshComplete();
        }
        lvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvAlert.setRefreshing();
    }




    /**
     * List adapter over alert beans, built with LvItem as the row class and
     * plant_alert_lv_item_layout as the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, PlantAlertListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_alert_lv_item_layout);
        }
    }

    /**
     * One alert row; PlantAlertListActivity$LvItem_ViewBinding binds its views and updateUi fills
     * them.
     */
    static class LvItem extends AbsLvItemView<PlantAlertListRetBean.DataBean, PlantAlertListActivity> {

        @BindView(R.id.tvAlertName)
        SubTextView tvAlertName;

        @BindView(R.id.tvAlertLevel)
        SubTextView tvAlertLevel;

        @BindView(R.id.tvDevice)
        SubTextView tvDevice;

        @BindView(R.id.tvScope)
        SubTextView tvScope;

        @BindView(R.id.tvAlertType)
        SubTextView tvAlertType;

        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int res) {
            super(context, res);
        }

        @Override
        public void updateUi(int position, List<? extends PlantAlertListRetBean.DataBean> datas) {
            // The base call runs first; entity, read below, comes from the base class.
            super.updateUi(position, datas);
            // Caps the name width at screen width less 150 dp; for example, 1080 px minus 450 px
            // (150 dp at density 3) leaves 630 px.
            tvAlertName.setMaxWidth(MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 150));
            tvAlertName.setText(StringUtil.formatStr(entity.getShowName()));
            // The level is parsed to an int, then mapped to both a label and a text colour
            // resource.
            tvAlertLevel
                    .setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(entity.getLevel()))));
            tvAlertLevel.setTextColor(ContextCompat.getColor(mPActivity, AlertHelper.parseAlertLevelTextColorRes(StringUtil.getIntValue(entity.getLevel()))));

            // Shows "--" unless both device type and serial number are valid; otherwise it shows
            // the type name and serial separated by a space.
            if (!StringUtil.isStringValueValid(entity.getDeviceType()) || !StringUtil.isStringValueValid(entity.getDeviceSn())) {
                tvDevice.setText("--");
            } else {
                tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(
                        mPActivity, entity.getDeviceType())) + " " + StringUtil.formatStr(entity.getDeviceSn()));
            }
            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(entity.getInfluence()))));
            tvAlertType.setText(AlertHelper.parseAlertTypeStr(mPActivity, StringUtil.getIntValue(entity.getType())));

            // Same zone fallback as the click handler: the alert's zone, then the stored business
            // zone, then the device default.
            TimeZone timeZone = null;
            if(StringUtil.isStringValueValid(entity.getTimezone())){
                timeZone = TimeZone.getTimeZone(entity.getTimezone());
            }
            if(timeZone == null){
                String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if(StringUtil.isStringValueValid(timeZoneStr)){
                    timeZone = TimeZone.getTimeZone(timeZoneStr);
                }else{
                    timeZone = TimeZone.getDefault();
                }

                if(timeZone == null){
                    timeZone = TimeZone.getDefault();
                }
            }
            // alertTime is converted to a long and formatted in that zone as year/month/day with
            // 24-hour time.
            tvDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(
                    StringUtil.getLongValue(entity.getAlertTime()),
                    "yyyy/MM/dd HH:mm:ss", timeZone));
        }

    }


    @OnClick(R.id.tvTimeRange)
    void onTimeRange() {
        // Opens the time-range drop-down under the condition bar.
        showPop();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // Opens alert search with ALERT_LIST as the target, then logs an analytics event.
        PlantAlertSearchActivity.startTo(mPActivity, PlantAlertSearchActivity.ToWhat.ALERT_LIST);
        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1402-点击报警搜索");
    }

    /**
     * Rebuilds the time-range pop on each call, first dismissing one still showing so two are
     * never open at once.
     */
    private void showPop(){
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }

        final List<SingleListEntity> listEntities = new ArrayList<SingleListEntity>();
        // Four entries with types 1 to 4; each is marked selected when its type equals the current
        // alertTimeRange.
        listEntities.add(new SingleListEntity(1,
                AlertHelper.parseAlertTimeRangeStr(mPActivity, 1),
                alertTimeRange == 1));

        listEntities
                .add(new SingleListEntity(2, AlertHelper.parseAlertTimeRangeStr(mPActivity,
                        2),
                        alertTimeRange == 2));
        listEntities
                .add(new SingleListEntity(3, AlertHelper.parseAlertTimeRangeStr(mPActivity,
                        3),
                        alertTimeRange == 3));

        listEntities
                .add(new SingleListEntity(4, AlertHelper.parseAlertTimeRangeStr(mPActivity,
                        4),
                        alertTimeRange == 4));

        mTopListPop = new TopListPop(mPActivity, listEntities, false,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The bounds check guards the position, and the pop is dismissed whether
                        // or not it passes.
                        if (listEntities != null && listEntities.size() > position) {
                            tvTimeRange.setText(StringUtil.formatStr(listEntities.get(position).getText()));
                            // The chosen type becomes the new range, and the list reloads from
                            // page one with cache set to true.
                            alertTimeRange = listEntities.get(position).getType();
                            parseEndTime();
                            parseStartTime();
                            doGet(true, true);
                            if(alertTimeRange == 6) {
                                TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1403-选择昨日报警");
                            }else if(alertTimeRange == 3){
                                TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1404-选择近7日报警");
                            }else if(alertTimeRange == 4){
                                TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1405-选择当月报警");
                            }else if(alertTimeRange == 2){
                                TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1406-选择近3日报警");
                            }
                        }
                        mTopListPop.dismiss();

                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
        // Anchored directly below the condition bar.
        mTopListPop.showAsDropDown(lyCondition);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        TCAgent.onEvent(mAppContext, "A14-运维-报警", "A1401-显示运维-报警界面");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Finishes through AppUtil rather than calling finish directly.
        AppUtil.finish_(mPActivity);
    }

}
