/*
 * Shows a permission-gated operations dashboard: it inflates a layout and binds its views, and
 * when the inner permission "A/A/A1" is held it has a BusinessOperationViewManager fill lyDetail
 * with cards. A pull-to-refresh on mSvDetail runs doGet, which fetches count status, production
 * and followed-plant data through OperationServiceImpl and passes each result into the view
 * manager. Card callbacks open PlantListActivity with a filter or sort, open a plant's detail
 * screen, change a plant's followed state through PlantAttentionHelper, or fetch rank and history
 * data for a picked date. EventBus handlers for plant add, delete, edit, relation and follow
 * events repeat the relevant requests. The subscription is made in onCreate and removed in
 * onDestroy, and operationViewManager is null whenever the permission is missing, so every update
 * method checks it first.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantDeviceListActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantAttentionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.manager.BusinessOperationViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessOperationFragment extends AbstractFragment {
    @BindView(R.id.mSvDetail)
    SubScrollView mSvDetail;
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.lyPlant)
    LinearLayout lyPlant;
    @BindView(R.id.lyPlantAlert)
    LinearLayout lyPlantAlert;
    @BindView(R.id.lyPlantDevice)
    LinearLayout lyPlantDevice;
    @BindView(R.id.ivPlant)
    ImageView ivPlant;
    @BindView(R.id.ivPlantAlert)
    ImageView ivPlantAlert;

    /**
     * Created in initView, but each request method creates it again when it is null, so no request
     * depends on initView having run first.
     */
    private OperationServiceImpl operationService;
    /**
     * Remains null without the "A/A/A1" permission; every update*UI method then drops the response
     * without an error.
     */
    private BusinessOperationViewManager operationViewManager;

    /**
     * Set only in the permission branch of initView, so the follow and unfollow item clicks check
     * it for null before using it.
     */
    private PlantAttentionHelper plantAttentionHelper;

    /**
     * 运维详细信息 指定的时区
     */
    private TimeZone businessTimeZone;

    public BusinessOperationFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_operation_fragment, container, false);
        // Must come before initView, which reads the bound fields such as mSvDetail and lyDetail.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        operationService = new OperationServiceImpl(mPActivity);
        // An empty or invalid stored id falls back to the device zone. An id that Java's
        // TimeZone.getTimeZone does not recognise yields GMT, not the device zone.
        String timeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
        businessTimeZone = StringUtil.isStringValueValid(timeZoneId) ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault();
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        // Each pull-down, and each programmatic refresh started through gotoRefresh, reaches doGet
        // here.
        mSvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });
        // Without this permission the detail area is emptied, and no view manager or attention
        // helper is set up here.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            // The manager is given the chosen zone once here, so a zone stored later takes effect
            // only when this view is created again.
            operationViewManager = new BusinessOperationViewManager(mPActivity, businessTimeZone);

            // Both success callbacks run gotoRefreshRankList, so a follow or unfollow made from a
            // card refreshes the manager's views and re-fetches the followed list.
            plantAttentionHelper = new PlantAttentionHelper(new PlantAttentionChangeListener() {
                @Override//添加attention
                public void addAttentionSuccess(List<Long> data) {
                    gotoRefreshRankList();
                }

                @Override//移除attention
                public void removeAttentionSuccess(List<Long> data) {
                    gotoRefreshRankList();
                }

                @Override
                public void checkIsAttention(boolean isAttention) {

                }

            });

            // The cards are built before gotoRefresh starts the first load, so the responses from
            // doGet find a manager to pass their data to.
            updateOperationView();
            gotoRefresh();
        } else {
            // With no permission the detail area stays empty, and doGet will only stop the refresh
            // indicator.
            lyDetail.removeAllViews();
        }
        // Each shortcut row is shown only when its own permission code is held, independent of the
        // detail permission.
        lyPlant.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1") ? View.VISIBLE : View.GONE);
        lyPlantAlert.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("A/D/A1") ? View.VISIBLE : View.GONE);
        lyPlantDevice.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A7") ? View.VISIBLE : View.GONE);
        // Records an analytics event through TCAgent each time the view is built.
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A1101-\u663e\u793a\u8fd0\u7ef4-\u9996\u9875\u754c\u9762");
    }

    /**
     * Creates the manager if it does not exist yet, then has it build its cards into lyDetail with
     * a listener that turns card actions into navigation or data requests.
     */
    private void updateOperationView() {
        if (operationViewManager == null) {
            operationViewManager = new BusinessOperationViewManager(mPActivity, businessTimeZone);
        }
        operationViewManager.manageBusinessOperaCard(lyDetail, new BusinessOperaViewOnClickListener() {
            @Override
            public void onClick(int item) {
                // Item codes map to plant-list filters. For example, item 4 sets networkStatus to
                // "ALL_OFFLINE" and opens the filtered list, while item 2 sends an empty request,
                // so no filter is applied.
                if (item == 2) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//All
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 3) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//No_devices
                    getPlantListReqBean.setNetworkStatus("NO_DEVICE");
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 4) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//All_offline
                    getPlantListReqBean.setNetworkStatus("ALL_OFFLINE");
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 5) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//Partial_offline
                    getPlantListReqBean.setNetworkStatus("PARTIAL_OFFLINE");
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 6) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//Normal
                    getPlantListReqBean.setNetworkStatus("NORMAL");
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 8) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//Alert
                    getPlantListReqBean.setWarningStatus("ALERTING");
                    toPlantListFilter(getPlantListReqBean);
                } else if (item == 9) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//No_alert
                    getPlantListReqBean.setWarningStatus("NORMAL");
                    toPlantListFilter(getPlantListReqBean);
                }else if (item== 18) {
                    GetPlantListReqBean getPlantListReqBean = new GetPlantListReqBean();//Attention
                    getPlantListReqBean.setFollowing("true");
                    toPlantListFilter(getPlantListReqBean);
                } else {
                    toPlantList();
                }
            }

            @Override
            public void onClick(int item, String value) {

            }

            @Override
            public void onClick(int item, String sortField, String sortOrder) {
                // Opens the plant list already ordered by the given field and order, with no
                // filter.
                toPlantListSort(sortField, sortOrder);
            }

            @Override
            public void onItemClick(int itemType, String plantId, String plantName) {
                // Item type 13 follows the plant and 14 unfollows it; success comes back through
                // the PlantAttentionChangeListener set up in initView. Every other type opens the
                // plant's detail screen without relation or role data.
                if (itemType == 13) {
                    if (plantAttentionHelper != null) {
                        plantAttentionHelper.addAttentionPlant(mPActivity, plantId, true);
                    }
                } else if (itemType == 14) {
                    if (plantAttentionHelper != null) {
                        plantAttentionHelper.deleteAttentionPlant(mPActivity, plantId, true);
                    }
                } else {
                    // 其余跳转至单站详情
                    toPlantDetail(plantId, plantName, null, null);
                }
            }

            // This overload passes the plant's relation and role codes on to the detail screen,
            // and records an analytics event as well.
            @Override
            public void onItemClick(int itemType, String plantId, String plantName, RelationEntity relationEntity, List<RoleCodeItemEntity> plantRoleCodeList) {
                // 跳转至单站详情
                toPlantDetail(plantId, plantName, relationEntity, plantRoleCodeList);
                TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A13-\u70b9\u51fb\u6253\u5f00\u7535\u7ad9\u8be6\u60c5");
            }

            @Override
            public void onDatePick(int dateType, String year, String month, String day, String timeZone) {
                // Types 11 and 16 need a full date and a zone id, type 20 needs year and month,
                // and type 21 needs only a year. Any other type is ignored, and each fetch method
                // returns without a request if a part it needs is null.
                if (dateType == 11) {
                    // 满发小时排名
                    doGetHoursRankList(true, year, month, day, timeZone);
                } else if (dateType == 16) {
                    // 日PR排名
                    doGetDayPrList(true, year, month, day, timeZone);
                } else if (dateType == 20) {
                    //电站历史发电 按月
                    doGetHistory4Month(true, year, month);
                } else if (dateType == 21) {
                    //电站历史发电 按年
                    doGetHistory4Year(true, year);
                }

            }


        });

    }

    /**
     * The refresh indicator is always stopped after a fixed 500 ms, whether or not the requests
     * have answered yet. Without the detail permission, stopping it is the only thing done.
     */
    private void doGet() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            // The field is checked inside the delayed task because it may already be cleared when
            // the 500 ms end.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSvDetail != null) {
                        mSvDetail.onRefreshComplete();
                    }
                }
            }, 500);
            return;
        }

        // The three requests run on their own and finish in any order; each passes its result to
        // the manager separately.
        doGetCountStatus(false);
        doGetCountProduction(false);
        doGetAttention(false);
        // The manager is null when the permission was missing at view creation, even if it has
        // been granted since.
        if (operationViewManager != null) {
            operationViewManager.gotoRefreshView();
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSvDetail != null) {
                    mSvDetail.onRefreshComplete();
                }
            }
        }, 500);
    }


    /**
     * Sends an empty count request and gives a successful response to updateCountStatusUI; error
     * handling is left to CommonSubscriber.
     */
    private void doGetCountStatus(boolean isSamllLoading) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountStatusInfo(reqBean, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantCountStatusInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountStatusInfoRetBean bean) {
                        updateCountStatusUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * A response that arrives when the manager is null is dropped.
     */
    private void updateCountStatusUI(PlantCountStatusInfoRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateCountStatusData(bean);
        }
    }


    /**
     * Same pattern as doGetCountStatus, for production totals.
     */
    private void doGetCountProduction(boolean isSamllLoading) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountProductionInfo(reqBean, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantCountProductionInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountProductionInfoRetBean bean) {
                        updateCountProductionUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }


    private void updateCountProductionUI(PlantCountProductionInfoRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateCountProductionData(bean);
        }
    }

    /**
     * Needs all of year, month, day and zone id; if any one is null, no request is sent and the
     * rank card keeps its old data.
     */
    private void doGetHoursRankList(boolean isSamllLoading, String year, String month, String day, String timezoneId) {
        if (year == null || month == null || day == null || timezoneId == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        // The zone id comes from the date picker, not from businessTimeZone.
        operationService.getFullHoursRankList(reqBean, timezoneId, year, month, day, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRankRetBean bean) {
                        updateHoursRankListUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateHoursRankListUI(PlantRankRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateFullHoursRankListData(bean);
        }
    }

    /**
     * Same guards and flow as doGetHoursRankList, for the daily PR ranking.
     */
    private void doGetDayPrList(boolean isSamllLoading, String year, String month, String day, String timezoneId) {
        if (year == null || month == null || day == null || timezoneId == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getDayPrRankList(reqBean, timezoneId, year, month, day, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantRankRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRankRetBean bean) {
                        updateDayPrRankListUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateDayPrRankListUI(PlantRankRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateDayPrRankListData(bean);
        }
    }

    /**
     * The request is built with "true" so that it asks for the followed plants. Errors are left to
     * CommonSubscriber's default handling.
     */
    private void doGetAttention(boolean isRefresh) {
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean("true");
        operationService.getAttentionPlantList(reqBean, isRefresh)
                .subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListRetBean bean) {
                        updateAttentionListUI(bean);
                    }

                    @Override
                    protected void onErrorReturn(int resultCode, PlantListRetBean bean) {
                        super.onErrorReturn(resultCode, bean);
                    }
                });
    }

    private void updateAttentionListUI(PlantListRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateAttentionListData(bean);
        }
    }

    /**
     * Shared by the follow callbacks and every EventBus handler: it does nothing without the
     * detail permission, otherwise it has the manager refresh its views and re-fetches the
     * followed list.
     */
    private void gotoRefreshRankList() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1")) {
            return;
        }

        if(operationViewManager!=null){
            operationViewManager.gotoRefreshView();
        }
        doGetAttention(false);
    }

    /**
     * Month view of production history; it needs both year and month. Its result goes to the same
     * updateHistoryUI as the yearly view.
     */
    private void doGetHistory4Month(boolean isSamllLoading, String year, String month) {
        if (year == null || month == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountHistory4Month(year,month,reqBean, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountPowerHistoryRetBean bean) {
                        updateHistoryUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Yearly production history; it returns without a request when year is null.
     */
    private void doGetHistory4Year(boolean isSamllLoading, String year) {
        if (year == null) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        GetPlantCountInfoReqBean reqBean = new GetPlantCountInfoReqBean();
        operationService.getPlantCountHistory4Year(year,reqBean, isSamllLoading)
                .subscribe(new CommonSubscriber<PlantCountPowerHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCountPowerHistoryRetBean bean) {
                        updateHistoryUI(bean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void updateHistoryUI(PlantCountPowerHistoryRetBean bean) {
        if (operationViewManager != null) {
            operationViewManager.updateHistoryData(bean);
        }
    }


    /**
     * Stops a refresh that is already running before starting a new one, and forces the
     * pull-from-start mode so the indicator shows at the top. Called from initView and onUpdate;
     * it does nothing before the view is bound.
     */
    public void gotoRefresh() {
        if (mSvDetail == null) {
            return;
        }
        if (mSvDetail.isRefreshing()) {
            mSvDetail.onRefreshComplete();
        }
        mSvDetail.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSvDetail.setRefreshing();
    }

    /**
     * 跳转至单站 detail
     *
     * @param plantId       PlantId
     * @param plantName     PlantName
     * @param relationEntity    角色
     * @param plantRoleCodeList 角色权限的code
     */
    private void toPlantDetail(String plantId, String plantName, RelationEntity relationEntity, List<RoleCodeItemEntity> plantRoleCodeList) {
        // A null or empty id is ignored, so the detail screen never opens without a plant.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        PlantMainNewActivity.startFrom(mPActivity, plantId, plantName, relationEntity, plantRoleCodeList);
    }

    private void toPlantListFilter(GetPlantListReqBean getPlantListReqBean) {
        // Passes the filter bean as built; an empty bean lists all plants.
        PlantListActivity.startFrom(mPActivity,getPlantListReqBean);
    }

    private void toPlantListSort(String sortField, String orderFirst){
        PlantListActivity.startFrom(mPActivity,sortField,orderFirst);
    }


    /**
     * Bound to the lyPlant row and also used as the fallback for unmatched card items, so both
     * paths record the same analytics event.
     */
    @OnClick(R.id.lyPlant)
    void toPlantList() {
        PlantListActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A12-\u70b9\u51fb\u8fd0\u7ef4-\u7535\u7ad9");
    }

    @OnClick(R.id.lyPlantAlert)
    void toPlantAlert() {
        PlantAlertListActivity.startFrom(mPActivity);
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875", "A14-\u70b9\u51fb\u8fd0\u7ef4-\u62a5\u8b66");
    }

    @OnClick(R.id.lyPlantDevice)
    void toPlantDevice() {
        PlantDeviceListActivity.startFrom(mPActivity);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events are received even while the
        // view is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * An update request from the base class restarts the refresh, which runs doGet.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        gotoRefresh();
    }

    /**
     * 收藏event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionOperateEvent attentionOperateEvent) {
        // Events with no id are ignored. EventBus priority orders subscribers of the same event
        // type, so the different priorities here do not order these handlers among themselves.
        if (attentionOperateEvent != null && attentionOperateEvent.getId() != null) {
            gotoRefreshRankList();
        }
    }

    /**
     * 添加电站event
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onAddPlantEvent(AddPlantEvent addPlantEvent) {
        // Adding a plant changes the status counts, so those are fetched again along with the rank
        // and followed views.
        if (addPlantEvent != null && addPlantEvent.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    /**
     * 删除电站event
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent deletePlantEvent) {
        // Same refresh as for an added plant, since a deletion also changes the counts.
        if (deletePlantEvent != null && deletePlantEvent.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    /**
     * 编辑电站event
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent editPlantEvent) {
        // Edits trigger the same recount and refresh as adds and deletes.
        if (editPlantEvent != null && editPlantEvent.getId() != null) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }

    /**
     * 修改电站关联event
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent editPlantRelationEvent) {
        // Acts only when the event asks for a return with isNeedBack; other relation edits leave
        // the dashboard as it is.
        if (editPlantRelationEvent != null && editPlantRelationEvent.getId() != null && editPlantRelationEvent.isNeedBack()) {
            doGetCountStatus(false);
            gotoRefreshRankList();
        }
    }
}
