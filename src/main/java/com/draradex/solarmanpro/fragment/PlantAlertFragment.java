/*
 * Lists the alerts of a plant, or of one device, in the chosen time range. It works out the
 * range's start and end in the given zone and asks the alert service for pages sorted by alert
 * time, newest first. The factories put plantId, deviceId and the zone into the arguments.
 * initView reads them back, builds the adapter and the empty view, and calls onUpdate, which
 * forces a pull-down. The pull listener calls doGet, which replaces or appends rows and moves
 * pageIndex on. setTimeZone and a range picked from the drop-down also reload through onUpdate.
 * Tapping a row checks a permission and opens the alert through the device or plant entry point,
 * depending on whether a device id was given.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The ALERT tab of a plant: its alerts in a time range (1 today, 2 last 3 days, 3 last 7 days, 4
 * this month, in the plant's zone), 20 a page. Pull down reloads, pull up loads the next page; a
 * row opens the alert (needs "A/D/A2"). On a device's page it lists that device's alerts.
 */
public class PlantAlertFragment extends AbstractFragment {
    @BindView(R.id.tvTimeRange)
    SubTextView tvTimeRange;
    @BindView(R.id.lvAlert)
    LinearListView lvAlert;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.mSvAlert)
    SubScrollView mSvAlert;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.ivTips)
    ImageView ivTips;

    /**
     * Empty rather than null in device mode, since forDevice passes "" to newInstance.
     */
    private String plantId;
    /**
     * Set only by forDevice; null marks plant mode both for the request and for toAlert.
     */
    private String deviceId;
    /**
     * Zone the time ranges are counted in; initView falls back to the device default when none was
     * given.
     */
    private TimeZone plantTimeZone;
    private AlertServiceImpl alertService;
    private Adapter mAdapter;
    private TopListPop mTopListPop;
    /**
     * Next 1-based page for a pull-up; it is set only after a successful response.
     */
    private int pageIndex = 1;
    /**
     * Range code from 1 to 4 as listed in the class comment; the first load uses 1.
     */
    private int alertTimeRange = 1;

    public static PlantAlertFragment newInstance(String plantId, TimeZone plantTimeZone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        PlantAlertFragment fragment = new PlantAlertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PlantAlertFragment forDevice(String deviceId, TimeZone timeZone) {
        // Adds deviceId to the same bundle newInstance created, which getArguments returns here.
        PlantAlertFragment fragment = newInstance("", timeZone);
        fragment.getArguments().putString("deviceId", deviceId);
        return fragment;
    }

    /** The zone that the time ranges count in, once the caller knows it; a shown list reloads. */
    public void setTimeZone(TimeZone timeZone) {
        // Kept in the arguments as well, so a recreated fragment reads the new zone in initView;
        // before the view exists, onUpdate returns without loading.
        getArguments().putSerializable("plantTimeZone", timeZone);
        plantTimeZone = timeZone;
        onUpdate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_alert_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default "" keeps plantId non-null when no plant id was stored.
            plantId = bundle.getString("plantId", "");
            deviceId = bundle.getString("deviceId");
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
        }
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        alertService = new AlertServiceImpl(mPActivity);
        tvTimeRange.setText(AlertHelper.parseAlertTimeRangeStr(mPActivity, alertTimeRange));
        mAdapter = new Adapter(mPActivity);
        lvAlert.setAdapter(mAdapter);
        // build may return null, and then no empty view is added.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        if (emptyView != null) {
            emptyView.updateTv(getResources().getString(R.string.plant_alert_list_activity_text2));
            lvContainer.addView(emptyView);
            lvAlert.setEmptyView(emptyView);
        }
        lvAlert.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // The item is cast to the row bean; toAlert returns early on a null bean.
                toAlert((PlantAlertListRetBean.DataBean) mAdapter.getItem(position));
            }
        });
        // Both directions are allowed: pull down reloads page 1 and pull up asks for pageIndex.
        mSvAlert.setMode(PullToRefreshBase.Mode.BOTH);
        mSvAlert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet(false);
            }
        });
        onUpdate();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // setTimeZone may call this before the view is bound; initView then makes the first load
        // itself.
        if (mSvAlert == null) {
            return;
        }
        // setRefreshing starts a pull only when none is running, so an ongoing pull is ended
        // first; otherwise a range change during a load would not reload.
        if (mSvAlert.isRefreshing()) {
            mSvAlert.onRefreshComplete();
        }
        // Pull-from-start mode makes setRefreshing end in onPullDownToRefresh, that is
        // doGet(true).
        mSvAlert.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvAlert.setRefreshing();
    }

    private void doGet(final boolean isRefresh) {
        // All bounds are UTC seconds. For a non-month range, start is today's early morning in the
        // zone minus 0, 3 or 7 days: with midnight M, range 1 gives M, range 2 gives M - 259200
        // and range 3 gives M - 604800. The end is the end of today. Range 4 uses the start and
        // end of the current month instead.
        long now = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        boolean isMonth = alertTimeRange == 4;
        long start = isMonth ? DateTimeUtil.getUTCSecondEarlyMorningMonthBySecond(now, plantTimeZone)
                : DateTimeUtil.getUTCSecondEarlyMorningBySecond(now, plantTimeZone) - (alertTimeRange == 2 ? 3 : alertTimeRange == 3 ? 7 : 0) * 86400L;
        long end = isMonth ? DateTimeUtil.getUTCSecondLastNightMonthBySecond(now, plantTimeZone)
                : DateTimeUtil.getUTCSecondLastNightBySecond(now, plantTimeZone);
        // A refresh always asks for page 1; pageIndex changes only in onRightReturn, so a failed
        // call leaves it unchanged.
        final int page = isRefresh ? 1 : pageIndex;
        GetPlantAlertListReqBean reqBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), start, end, plantId);
        // deviceId is null in plant mode, and then only plantId narrows the request.
        reqBean.setDeviceId(deviceId);
        alertService.getPlantAlertList("DESC", "alertTime", page, NetConstant.DEFAULT_LIST_PAGE_SIZE, reqBean, false)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean retBean) {
                        // A missing response or missing data counts as an empty page.
                        List<PlantAlertListRetBean.DataBean> data = retBean == null || retBean.getData() == null
                                ? new ArrayList<PlantAlertListRetBean.DataBean>() : retBean.getData();
                        // An empty further page keeps the rows and pageIndex and only shows a
                        // toast; an empty refresh goes on and clears the rows.
                        if (!isRefresh && data.isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                            return;
                        }
                        // Builds a new list for setDatas: on a pull-up, 20 shown rows plus 20 new
                        // ones give 40, while a refresh keeps only the new page.
                        List<PlantAlertListRetBean.DataBean> list = new ArrayList<>();
                        if (!isRefresh) {
                            list.addAll(mAdapter.getDatas());
                        }
                        list.addAll(data);
                        // Derived from the page requested rather than incremented, so a refresh
                        // that got page 1 always leaves 2 for the next pull-up.
                        pageIndex = page + 1;
                        mAdapter.setDatas(list);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull after success or failure; it is skipped when the view is
                        // gone.
                        if (mSvAlert != null) {
                            mSvAlert.onRefreshComplete();
                        }
                    }
                });
    }

    private void toAlert(PlantAlertListRetBean.DataBean bean) {
        // The permission is checked before the row is looked at, so a user without it gets the
        // toast on any row.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        // Rows without a rule id or a device id are ignored without a message.
        if (bean == null || !StringUtil.isStringValueValid(bean.getRuleId()) || !StringUtil.isStringValueValid(bean.getDeviceId())) {
            return;
        }
        // The fragment's own deviceId, not the row's, chooses the entry point; both calls pass the
        // row's device id and its zone.
        if (deviceId != null) {
            AlertMainNewActivity.startFromDevice(mPActivity, bean.getDeviceId(), bean.getProductId(), bean.getRuleId(),
                    bean.getShowName(), timeZoneOf(bean, plantTimeZone));
        } else {
            AlertMainNewActivity.startFromPlant(mPActivity, bean.getDeviceId(), bean.getProductId(), bean.getRuleId(),
                    bean.getShowName(), timeZoneOf(bean, plantTimeZone));
        }
    }

    /**
     * A row's own zone id wins over the default; TimeZone.getTimeZone gives GMT for an id it does
     * not recognise.
     */
    private static TimeZone timeZoneOf(PlantAlertListRetBean.DataBean bean, TimeZone defZone) {
        return StringUtil.isStringValueValid(bean.getTimezone()) ? TimeZone.getTimeZone(bean.getTimezone()) : defZone;
    }

    @OnClick(R.id.tvTimeRange)
    void onTimeRange() {
        // An open drop-down is closed before a new one is built, so only one is shown at a time.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        final List<SingleListEntity> entities = new ArrayList<>();
        // Entries 1 to 4 with the current range marked; each entry's type is the range code that a
        // pick stores in alertTimeRange.
        for (int i = 1; i <= 4; i++) {
            entities.add(new SingleListEntity(i, AlertHelper.parseAlertTimeRangeStr(mPActivity, i), alertTimeRange == i));
        }
        mTopListPop = new TopListPop(mPActivity, entities, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick that is out of range changes nothing, but the drop-down still closes.
                if (entities.size() > position) {
                    alertTimeRange = entities.get(position).getType();
                    tvTimeRange.setText(entities.get(position).getText());
                    onUpdate();
                }
                mTopListPop.dismiss();
            }
        }, null);
        mTopListPop.showAsDropDown(lyCondition);
    }

    @OnClick(R.id.ivTips)
    void showTipsDialog() {
        CustomAlertDialog.showTips(mPActivity, getResources().getString(R.string.pp_alert_tips_title),
                getResources().getString(R.string.pp_alert_tips_message));
    }

    /**
     * Builds one LvItem per row from plant_alert_lv_item_layout; getDatas and setDatas come from
     * the base adapter.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantAlertListRetBean.DataBean, Activity> {

        Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_alert_lv_item_layout);
        }
    }

    /**
     * The row of PlantAlertListActivity's list, here in the plant's zone.
     */
    static class LvItem extends AbsLvItemView<PlantAlertListRetBean.DataBean, Activity> {

        LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends PlantAlertListRetBean.DataBean> list) {
            super.updateUi(position, list);
            Context context = getContext();
            // The level is parsed to an int once and drives both the label and its colour; the
            // device line shows "--" unless both the type and the serial number are present.
            int level = StringUtil.getIntValue(entity.getLevel());
            ((SubTextView) findViewById(R.id.tvAlertName)).setText(StringUtil.formatStr(entity.getShowName()));
            SubTextView tvAlertLevel = findViewById(R.id.tvAlertLevel);
            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(context, level)));
            tvAlertLevel.setTextColor(ContextCompat.getColor(context, AlertHelper.parseAlertLevelTextColorRes(level)));
            ((SubTextView) findViewById(R.id.tvDevice)).setText(StringUtil.isStringValueValid(entity.getDeviceType()) && StringUtil.isStringValueValid(entity.getDeviceSn())
                    ? DeviceHelper.getDeviceTypeNameByTypeValue(context, entity.getDeviceType()) + " " + entity.getDeviceSn() : "--");
            ((SubTextView) findViewById(R.id.tvScope)).setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(context, StringUtil.getIntValue(entity.getInfluence()))));
            ((SubTextView) findViewById(R.id.tvAlertType)).setText(AlertHelper.parseAlertTypeStr(context, StringUtil.getIntValue(entity.getType())));
            // This static class cannot see the fragment's plantTimeZone, so a row without its own
            // zone uses the host PlantMainNewActivity's plant zone, or the device default under
            // any other host.
            TimeZone timeZone = timeZoneOf(entity, mPActivity instanceof PlantMainNewActivity
                    ? ((PlantMainNewActivity) mPActivity).getPlantTimeZone() : TimeZone.getDefault());
            ((SubTextView) findViewById(R.id.tvDate)).setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(
                    StringUtil.getLongValue(entity.getAlertTime()), "yyyy/MM/dd HH:mm:ss", timeZone));
        }
    }
}
