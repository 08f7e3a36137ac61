/*
 * Pages through the business's devices with pull-to-refresh: a pull down calls doGet(true), which
 * starts again at page 1, and a pull up calls doGet(false), which asks for pageIndex. pageIndex
 * advances only when the adapter accepts a page. The sort and filter choices live in sortIndex,
 * typeIndex and stateIndex, which doGet reads on each request. After a new sort or a confirmed
 * filter, PlantListActivity.gotoRefresh is called on the list. The drawer's radio groups are built
 * in code with an "all" button first. Their choices are copied into the indexes only on confirm,
 * and onFilter resets the groups to the indexes on each open, so unconfirmed edits are dropped.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.DeviceListAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The business's devices, 20 a page, sorted as chosen and filtered by type and state in the right
 * drawer. Search opens the devices of all plants, which has the search field.
 */
public class DeviceListActivity extends AbstractActivity {

    /** Sort choices: order.property and order.direction, in the order of R.array.dv_device_sorts. */
    private static final String[][] SORTS = {{"updateTime", NetConstant.DESC}, {"updateTime", NetConstant.ASC},
            {"deviceSn", NetConstant.ASC}, {"deviceSn", NetConstant.DESC}};

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    private DeviceServiceImpl deviceService;
    private DeviceListAdapter mAdapter;
    private TopListPop mTopListPop;
    private RadioGroup rgType;
    private RadioGroup rgState;

    /**
     * Next page to ask for, starting at 1; reset by a refresh and advanced only after a page is
     * accepted.
     */
    private int pageIndex = 1;
    /**
     * Indexes both SORTS and the sort labels; toSort guards against the label array, while doGet
     * indexes SORTS directly.
     */
    private int sortIndex = 0;
    /** Place of the checked button in each filter group; 0 is "all". */
    private int typeIndex = 0;
    /**
     * Also the state value sent: index 2 in the drawer is sent as "2".
     */
    private int stateIndex = 0;

    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, DeviceListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        deviceService = new DeviceServiceImpl(mPActivity);
        // Label for the starting sort, index 0, which is updateTime descending.
        tvSort.setText(getResources().getStringArray(R.array.dv_device_sorts)[sortIndex]);

        List<String> typeNames = new ArrayList<>();
        // Type buttons follow the order of getDeviceTypeValues(), and doGet relies on that order
        // to map an index back to a value.
        for (String typeValue : DeviceHelper.getDeviceTypeValues()) {
            typeNames.add(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, typeValue));
        }
        rgType = addFilterGroup(R.string.dv_filter_type, typeNames);
        List<String> stateNames = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.dv_device_states)) {
            stateNames.add(name);
        }
        // State buttons follow R.array.dv_device_states, and their positions become the state
        // numbers sent.
        rgState = addFilterGroup(R.string.dv_filter_state, stateNames);

        // BOTH turns on pull-down reload and pull-up next page for the same list.
        mAdapter = DeviceListAdapter.attach(mPActivity, lvDevice, PullToRefreshBase.Mode.BOTH,
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        doGet(true);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        doGet(false);
                    }
                });
        // Called here and after every sort or filter change, so the first load goes the same way
        // as later reloads.
        PlantListActivity.gotoRefresh(lvDevice);
    }

    /** A titled group of choices in the drawer: "All" first, then the names. */
    private RadioGroup addFilterGroup(int titleRes, List<String> names) {
        // Styled as HintText, with 16dp above and 8dp below converted to pixels for the screen's
        // density.
        TextView title = new TextView(mPActivity, null, 0, R.style.HintText);
        title.setText(titleRes);
        title.setPadding(0, MeasureUtil.dip2px(mPActivity, 16), 0, MeasureUtil.dip2px(mPActivity, 8));
        lyFilterList.addView(title);
        RadioGroup group = new RadioGroup(mPActivity);
        List<String> all = new ArrayList<>();
        all.add(getResources().getString(R.string.dv_filter_all));
        all.addAll(names);
        for (String name : all) {
            RadioButton button = new RadioButton(mPActivity);
            // RadioGroup.check works by id, so each button gets a generated, unique one.
            button.setId(View.generateViewId());
            button.setText(name);
            group.addView(button);
        }
        // Starts on the "all" button, index 0, matching the starting typeIndex and stateIndex.
        group.check(group.getChildAt(0).getId());
        lyFilterList.addView(group);
        return group;
    }

    private static int checkedIndex(RadioGroup group) {
        // Position of the checked button among the group's children; when nothing matches,
        // indexOfChild gives -1, which max turns into 0, the "all" choice.
        return Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
    }

    private void doGet(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Index 0 sends no type; otherwise the "all" button is skipped, so index 3 reads
        // getDeviceTypeValues().get(2).
        String typeValue = typeIndex == 0 ? null : DeviceHelper.getDeviceTypeValues().get(typeIndex - 1);
        String state = stateIndex == 0 ? null : String.valueOf(stateIndex);
        GetDeviceListReqBean reqBean = new GetDeviceListReqBean(state, null, null, null, null, typeValue, null, AppUtil.getLan(mPActivity), "true");
        // Direction comes from the second column of SORTS and the property from the first.
        deviceService.getDeviceList(pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, SORTS[sortIndex][1], SORTS[sortIndex][0], reqBean)
                .subscribe(new CommonSubscriber<DeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceListRetBean retBean) {
                        // A missing body reaches the adapter as null data; when the adapter
                        // refuses a page, pageIndex stays, so the next pull up asks for the same
                        // page.
                        if (mAdapter.addPage(retBean == null ? null : retBean.getData(), isRefresh)) {
                            pageIndex += 1;
                        } else {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator when the request finishes; the base
                        // handling runs first.
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        // Search opens a separate screen instead of filtering this list.
        PlantDeviceListActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lySort)
    void toSort() {
        // An open popup is closed before a new one is built with the current sort checked.
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        final String[] sorts = getResources().getStringArray(R.array.dv_device_sorts);
        List<SingleListEntity> entities = new ArrayList<>();
        for (int i = 0; i < sorts.length; i++) {
            entities.add(new SingleListEntity(i, sorts[i], i == sortIndex));
        }
        mTopListPop = new TopListPop(mPActivity, entities, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTopListPop.dismiss();
                // Choosing the sort already in force, or a position past the labels, only closes
                // the popup, with no reload.
                if (position != sortIndex && position < sorts.length) {
                    sortIndex = position;
                    tvSort.setText(sorts[position]);
                    PlantListActivity.gotoRefresh(lvDevice);
                }
            }
        }, null);
        mTopListPop.showAsDropDown(lyCondition);
    }

    @OnClick(R.id.lyFilter)
    void onFilter() {
        // the drawer shows the filter in force
        rgType.check(rgType.getChildAt(typeIndex).getId());
        rgState.check(rgState.getChildAt(stateIndex).getId());
        drawerLayout.openDrawer(lyRight);
    }

    @OnClick(R.id.tvClear)
    void onClear() {
        // Only the buttons are reset; the indexes and the list change only on confirm.
        rgType.check(rgType.getChildAt(0).getId());
        rgState.check(rgState.getChildAt(0).getId());
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        // Read from the buttons only here, so doGet always uses the last confirmed choice.
        typeIndex = checkedIndex(rgType);
        stateIndex = checkedIndex(rgState);
        drawerLayout.closeDrawer(lyRight);
        if (typeIndex == 0 && stateIndex == 0) {
            tvCondition.setText(R.string.dv_filter);
        } else {
            // Both choices are joined even when one is "all", such as a single type with any
            // state.
            tvCondition.setText(((TextView) rgType.getChildAt(typeIndex)).getText() + " · "
                    + ((TextView) rgState.getChildAt(stateIndex)).getText());
        }
        PlantListActivity.gotoRefresh(lvDevice);
    }

    @Override
    public void onBackKey() {
        // Back first closes an open drawer; only a second press leaves the screen.
        if (drawerLayout.isDrawerOpen(lyRight)) {
            drawerLayout.closeDrawer(lyRight);
        } else {
            super.onBackKey();
        }
    }
}
