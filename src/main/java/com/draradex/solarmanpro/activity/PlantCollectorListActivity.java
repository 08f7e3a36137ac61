/*
 * Shows the gateways and collectors attached to one plant in a pull-to-refresh list, where the
 * user can add, delete or pick one. The launchers pack the plant id or a created plant bean, a
 * timezone and mode flags into the extras, and onCreate resolves them. initView then sets up the
 * screen for auto or manual mode and starts the first refresh. Each refresh fetches the plant's
 * gateway list and feeds it, filtered in manual mode, into the adapter, whose LvItem rows call
 * back into deleteCollectorPre. Successful deletes, child-device results and matching
 * AddCollectorEvent posts all end in gotoRefresh, so the list reloads from the server after each
 * change.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.event.AddDeviceEvent;
import com.draradex.solarmanpro.event.RemoveCollectorEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlantCollectorListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.lvCollector)
    PullToRefreshListView lvCollector;
    @BindView(R.id.tvTips)
    SubTextView tvTips;

    /**
     * Row adapter, created in initView and filled only by updateList.
     */
    private Adapter mAdapter;
    /**
     * Plant whose collectors are listed; when it is null or empty, refresh and delete do nothing.
     */
    private String plantId;
    private PlantCreateRetBean createRetBean;
    /**
     * Set only by startFromPlant; ADD_COLLECTOR_TO_PLANT changes where onAdd navigates.
     */
    private ScanCollectorActivity.ActionType actionType;
    /**
     * True unless the screen was launched through startFromManual. False switches to manual mode,
     * where only devices that were not auto-discovered are shown and a tap opens the child-device
     * add flow.
     */
    private boolean isNeedAuto = true;
    private PlantServiceImpl plantService;
    /**
     * Timezone passed on to the scan and device-add screens; onCreate always leaves it non-null.
     */
    private TimeZone plantTimezone;

    /**
     * Launches for a just-created plant; onCreate reads plantId and the timezone from the bean,
     * and auto mode shows a different title.
     */
    public static void startFrom(Activity fromPActivity, PlantCreateRetBean plantCreateRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("plantInfo", plantCreateRetBean);
        AppUtil.startActivity_(fromPActivity, PlantCollectorListActivity.class, bundle);
    }

    public static void startFrom(Activity fromPActivity, String plantId, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(fromPActivity, PlantCollectorListActivity.class, bundle);
    }

    /**
     * Works like the id-based startFrom, but tags the launch with ADD_COLLECTOR_TO_PLANT so onAdd
     * can skip the create-plant scan flow once collectors exist.
     */
    public static void startFromPlant(Activity fromPActivity, String plantId, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(fromPActivity, PlantCollectorListActivity.class, bundle);
    }

    /**
     * Launches in manual mode by passing isNeedAuto as false.
     */
    public static void startFromManual(Activity fromPActivity, String plantId, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putBoolean("isNeedAuto", false);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(fromPActivity, PlantCollectorListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_collector_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);

        // Absent keys leave plantId empty and isNeedAuto true, and leave the bean, action type and
        // timezone null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            createRetBean = bundle.getParcelable("plantInfo");
            plantId = bundle.getString("plantId", "");
            isNeedAuto = bundle.getBoolean("isNeedAuto", true);
            actionType = (ScanCollectorActivity.ActionType) bundle.getSerializable("actionType");

            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // A plant bean overrides any plantId from the extras, and its region timezone, when
        // present, overrides the timezone that was passed in.
        if (createRetBean != null) {
            plantId = createRetBean.getId();
            if (createRetBean.getRegion() != null && createRetBean.getRegion().getTimezone() != null) {
                plantTimezone = TimeZone.getTimeZone(createRetBean.getRegion().getTimezone());
            }
        }

        // Fallback when no timezone came in: use the saved business timezone id if it is a valid
        // string, otherwise the device default; for example, an empty saved value yields
        // TimeZone.getDefault().
        if (plantTimezone == null) {
            String saveTimezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            plantTimezone = StringUtil.isStringValueValid(saveTimezone) ? TimeZone.getTimeZone(saveTimezone) : TimeZone.getDefault();
            if (plantTimezone == null) {
                plantTimezone = TimeZone.getDefault();
            }
        }

        initView();
    }

    private void initView() {
        // Auto mode shows the add button and hides the tips, and a created-plant launch gets its
        // own title. Manual mode keeps the button's space but hides it, and shows the tips.
        if (isNeedAuto) {
            btnAdd.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text1));
            tvTips.setVisibility(View.GONE);
            if (createRetBean != null) {
                tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text6));
            }

        } else {
            btnAdd.setVisibility(View.INVISIBLE);
            tvTitle.setText(getResources().getString(R.string.plant_collector_list_activity_text4));
            tvTips.setVisibility(View.VISIBLE);
        }

        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        // Only pulling from the top is allowed, which is also the mode gotoRefresh forces before a
        // programmatic refresh.
        lvCollector.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvCollector.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvCollector.setAdapter(mAdapter);

        lvCollector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the pull-to-refresh header takes position 0
                if (mAdapter != null && mAdapter.getItem(position - 1) != null) {
                    // For example, tapping the first collector row arrives as position 1 and reads
                    // adapter item 0.
                    PlantGatewayListRetBean.CommonBean commonBean = (PlantGatewayListRetBean.CommonBean) mAdapter.getItem(position - 1);
                    if (commonBean != null) {
                        // Taps act only in manual mode, opening the child-device add flow with the
                        // tapped row's serial number and bean.
                        if (!isNeedAuto) {
                            DeviceAddMethodActivity.start4ChildDevice(mPActivity, plantId, plantTimezone, commonBean.getSn(), commonBean);
                        }
                    }
                }
            }
        });


        // Both user pulls and the setRefreshing call in gotoRefresh end up here.
        lvCollector.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetCollector();
            }
        });

        gotoRefresh();
    }

    /**
     * Loads the plant's gateway list and passes its common entries to updateList; without a plant
     * id it returns before any request is made.
     */
    private void doGetCollector() {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        plantService.getPlantGatewayList(plantId, false).subscribe(new CommonSubscriber<PlantGatewayListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantGatewayListRetBean retBean) {
                if (retBean != null) {
                    PlantGatewayListRetBean gatewayListRetBean = retBean;
                    updateList(gatewayListRetBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int code, PlantGatewayListRetBean retBean) {
                super.onErrorReturn(code, retBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                lvCollector.onRefreshComplete();
            }
        });
    }

    /**
     * Auto mode shows every entry as returned. Manual mode copies only entries whose
     * isAutoDiscovery is false, so three entries with two auto-discovered show one row, and a null
     * or empty list gives an empty adapter.
     */
    private void updateList(List<PlantGatewayListRetBean.CommonBean> commonBeanList) {
        if (isNeedAuto) {
            mAdapter.setDatas(commonBeanList);
        } else {// only devices that were not auto-discovered
            List<PlantGatewayListRetBean.CommonBean> retList = new ArrayList<>();

            if (commonBeanList != null && !commonBeanList.isEmpty()) {
                for (PlantGatewayListRetBean.CommonBean e : commonBeanList) {
                    if (!e.isAutoDiscovery()) {
                        retList.add(e);
                    }
                }
            }
            mAdapter.setDatas(retList);
        }

    }

    /**
     * Asks for confirmation before deleting: OK runs deleteCollector with the same id, and cancel
     * does nothing. A missing plant id or device id shows no dialog.
     */
    public void deleteCollectorPre(final String deviceId) {
        if (plantId == null || plantId.equals("") || deviceId == null || deviceId.equals("")) {
            return;
        }

        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_collector_list_activity_text3))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCollector(deviceId);
                    }
                })
                .setNegativeButton(getResources().getString(com.draradex.sensor.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    public void deleteCollector(String deviceId) {
        if (plantId == null || plantId.equals("") || deviceId == null || deviceId.equals("")) {
            return;
        }
        // The device id must parse as a non-negative long; for example, "42" becomes 42 and is
        // sent, while "abc" fails to parse, stays -1 and stops below without a request.
        long collectorId = -1L;
        try {
            collectorId = Long.valueOf(deviceId);
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        }

        if (collectorId < 0L) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The service takes a list, so the single id is wrapped in a one-element list.
        List<Long> collectorList = new ArrayList<>();
        collectorList.add(collectorId);
        plantService.deleteCollectorFromPlant(plantId, collectorList, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {

                // On success, other subscribers learn of the removal for this plant, and the list
                // reloads from the server instead of dropping the row locally.
                EventBus.getDefault().post(new RemoveCollectorEvent(plantId, ""));
                gotoRefresh();
            }

            @Override
            protected void onErrorReturn(int code, BaseRetBean retBean) {
                super.onErrorReturn(code, retBean);
            }
        });
    }

    /**
     * Finishes any refresh in progress, restores the pull-from-start mode and triggers a new
     * refresh, which runs doGetCollector through the listener set in initView.
     */
    private void gotoRefresh() {
        if (lvCollector.isRefreshing()) {
            lvCollector.onRefreshComplete();
        }
        lvCollector.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvCollector.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for the child-device modify request posts an AddDeviceEvent for
        // this plant and refreshes the list; other results are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE) {
                EventBus.getDefault().post(new AddDeviceEvent(plantId, "", ""));
                gotoRefresh();
            }
        }
    }

    /**
     * One list row, showing a collector's serial number, a delete action gated by a permission
     * check, and a divider between rows.
     */
    static class LvItem extends AbsLvItemView<PlantGatewayListRetBean.CommonBean, PlantCollectorListActivity> {
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvDelete)
        SubTextView tvDelete;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public LvItem(Context context, int res) {
            super(context, res);
        }

        @Override
        public void updateUi(int position, List<? extends PlantGatewayListRetBean.CommonBean> data) {
            super.updateUi(position, data);
            tvSn.setText(StringUtil.formatStr(entity.getSn()));
            // Without the permission, the delete text is INVISIBLE, so it keeps its layout space
            // and rows stay aligned.
            tvDelete.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A10") ? View.VISIBLE : View.INVISIBLE);

            // The last row hides its divider; with three items, position 2 hides it and positions
            // 0 and 1 show it.
            if (position == data.size() - 1) {
                dividerLine.setVisibility(View.INVISIBLE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.tvDelete)
        void onDelete() {
            if (mPActivity == null) {
                return;
            }
            if (entity != null && PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A10")) {
                if (mPActivity != null) {
                    mPActivity.deleteCollectorPre(entity.getDeviceId());
                }
            }
        }
    }

    /**
     * Builds an LvItem from plant_collector_list_item_layout for each row of the collector list.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantGatewayListRetBean.CommonBean, PlantCollectorListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_collector_list_item_layout);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2202-点击+号");
        if (actionType != null && actionType == ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT) {
            if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().isEmpty()) {
                ScanCollectorActivity.startFromByCreatePlant(mPActivity, plantId, plantTimezone);
            } else {
                ScanCollectorActivity.startFrom(mPActivity, plantId, actionType, plantTimezone);
            }
        } else {
            ScanCollectorActivity.startFromByCreatePlant(mPActivity, plantId, plantTimezone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2201-显示添加网关/采集器界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddCollectorEvent(AddCollectorEvent event) {
        if (event == null || event.getId() == null) {
            return;
        }

        if (event.getId().equals(plantId)) {
            gotoRefresh();
        }
    }
}
