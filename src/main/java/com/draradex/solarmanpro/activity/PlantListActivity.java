/*
 * Shows a paged list of plants that can be sorted and filtered. reqBean is the filter in force;
 * onFilter makes a parcel copy of it into editBean, the drawer is rebuilt from editBean after
 * every change, and onConfirm makes editBean the filter and reloads. Loading goes gotoRefresh,
 * then the pull listener, then doGet, then showPage; pageIndex advances only when a page arrives.
 * Plant events from other screens reload the list from page 1. The static helpers openPlant,
 * initPageList, gotoRefresh, showPage and Adapter can be reached from the package, and the plant
 * search uses them too.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.event.AttentionOperateEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the plants the user may see, 20 a page, sorted by a chosen field and filtered in the
 * drawer (statuses, grid connection, type, followed, capacity range, region, bound client user or
 * business). The list mode shows capacities, the map mode the plants' coordinates.
 */
public class PlantListActivity extends AbstractActivity {

    public static void startFrom(Activity activity) {
        // An empty filter lists without conditions.
        startFrom(activity, new GetPlantListReqBean());
    }

    public static void startFrom(Activity activity, GetPlantListReqBean reqBean) {
        Bundle bundle = new Bundle();
        // The filter travels as the "reqBean" parcelable that onCreate reads back.
        bundle.putParcelable("reqBean", reqBean);
        AppUtil.startActivity_(activity, PlantListActivity.class, bundle);
    }

    /**
     * Sorted by sortField, direction ASC or DESC; the dashboard's ranking passes its direction
     * first.
     */
    public static void startFrom(Activity activity, String direction, String sortField) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reqBean", new GetPlantListReqBean());
        // These extras override the default "name" / "ASC" in onCreate.
        bundle.putString("direction", direction);
        bundle.putString("sortField", sortField);
        AppUtil.startActivity_(activity, PlantListActivity.class, bundle);
    }

    /** Opens a plant of the list (or of the plant search). */
    static void openPlant(Activity activity, PlantBasicInfoRetBean bean) {
        // A row without an id does nothing.
        if (bean != null && StringUtil.isStringValueValid(bean.getId())) {
            PlantMainNewActivity.startFrom(activity, bean.getId(), bean.getName(), bean.getEntityRel(), bean.getRoleCode());
        }
    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.lvPlant)
    PullToRefreshListView lvPlant;
    @BindView(R.id.tvSort)
    SubTextView tvSort;
    @BindView(R.id.lySort)
    LinearLayout lySort;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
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
    @BindView(R.id.lyFilter)
    LinearLayout lyFilter;
    @BindView(R.id.tvMode)
    SubTextView tvMode;
    @BindView(R.id.lyMode)
    LinearLayout lyMode;

    /** The drawer's choice groups: title, codes, names; "All" leaves the field unset. */
    private static final int[][] GROUPS = {
            {R.string.lt_comm_status, R.array.plant_network_status_values, R.array.plant_network_status_labels},
            {R.string.lt_alert_status, R.array.plant_warning_status_values, R.array.plant_warning_status_labels},
            {R.string.plant_create_grid_type, R.array.plant_grid_type_values, R.array.plant_grid_type_labels},
            {R.string.plant_create_type, R.array.plant_type_values, R.array.plant_type_labels},
            {R.string.plant_list_following, R.array.plant_following_values, R.array.plant_following_labels}};
    /** The drawer's rows chosen on other screens: region, client user, business. */
    private static final int[] PICKS = {R.string.plant_create_region, R.string.plant_list_user, R.string.plant_list_business};

    private PlantServiceImpl plantService;
    private Adapter mAdapter;
    /**
     * The next page to fetch: reset to 1 on a reload and raised after each page that arrives.
     */
    private int pageIndex = 1;
    private String sortField = "name";
    private String direction = "ASC";
    /**
     * Package-visible so LvItem can choose between the capacity and the location line.
     */
    boolean isMapMode;

    /** The filter of the list, and the one being edited in the drawer until onConfirm. */
    private GetPlantListReqBean reqBean;
    /**
     * Null until the drawer is first opened; onActivityResult ignores results while it is null.
     */
    private GetPlantListReqBean editBean;
    /** Names shown for the PICKS, of the list's filter and of the edited one. */
    private String[] pickNames = new String[PICKS.length];
    private String[] editPickNames = new String[PICKS.length];
    /**
     * The capacity boxes of the drawer's latest render. Null means none exist for the current
     * edit, so readCapacity reads nothing stale.
     */
    private EditText etMin;
    private EditText etMax;
    /**
     * Kept so the list's own click handler can close it.
     */
    private TopListPop sortPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, reqBean stays null and is replaced just below.
            reqBean = bundle.getParcelable("reqBean");
            sortField = bundle.getString("sortField", sortField);
            direction = bundle.getString("direction", direction);
        }
        if (reqBean == null) {
            reqBean = new GetPlantListReqBean();
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        // The add button shows only with that permission code.
        btnAdd.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A2") ? View.VISIBLE : View.GONE);
        // Locked closed so a swipe cannot open the drawer; only onFilter opens it, through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A stored "false" means map mode; the default "true" gives list mode, matching what
        // changeMode writes.
        isMapMode = "false".equals(SharedPrefUtil.getString(mAppContext, SharedPreKey.IS_FIRST_PLANT_LIST_MODE_NORMALIZED, "true"));
        // The button names the mode you would switch to.
        tvMode.setText(getResources().getString(isMapMode ? R.string.plant_list_mode_list : R.string.plant_list_mode_map));
        updateSort();
        updateCondition();

        mAdapter = new Adapter(mPActivity);
        initPageList(lvPlant, mAdapter, getResources().getString(R.string.plant_list_empty), new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });
        lvPlant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the pull header.
                if (position >= 1 && position <= mAdapter.getCount()) {
                    openPlant(mPActivity, (PlantBasicInfoRetBean) mAdapter.getItem(position - 1));
                }
            }
        });
        // The first load goes through the pull-down path, which calls doGet(true).
        gotoRefresh(lvPlant);
    }

    /**
     * Sets up a paged list: both pulls go to listener; the empty view says emptyText (its own text
     * when null).
     */
    static void initPageList(PullToRefreshListView listView, BaseAdapter adapter, String emptyText,
                             PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        ListEmptyView emptyView = ListEmptyView.build(listView.getContext(), ListEmptyView.class);
        // A null emptyText keeps the empty view's own text.
        if (emptyText != null) {
            emptyView.updateTv(emptyText);
        }
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(listener);
    }

    /**
     * Reloads from page 1 as a pull-down would.
     */
    static void gotoRefresh(PullToRefreshListView listView) {
        // Ends a running refresh first, then forces the pull-down mode so the listener's reload
        // method runs rather than load-more.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setRefreshing();
    }

    /**
     * Shows a page of rows, null when none came: a reload replaces the rows, a further page is
     * added after them, and an empty one only says there is no more. Returns whether a page came.
     */
    static <T> boolean showPage(Context context, AbsSingleTypeLvAdapter<T, ?> adapter, List<T> page, boolean isRefresh) {
        // An empty further page only shows a toast and returns true, so the caller's page index
        // still moves on.
        if (!isRefresh && page != null && page.isEmpty()) {
            ToastUtil.showShort(context, context.getString(R.string.service_response_msg_no_data));
            return true;
        }
        List<T> list = new ArrayList<>();
        // A reload starts from an empty list; a further page starts from the rows already shown,
        // so 20 rows plus a page of 20 gives 40.
        if (!isRefresh) {
            list.addAll(adapter.getDatas());
        }
        if (page != null) {
            list.addAll(page);
        }
        adapter.setDatas(list);
        // A null page clears the rows on a reload, keeps them otherwise, and returns false so the
        // page index stays.
        return page != null;
    }

    private void doGet(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // The current reqBean, sort field and direction go with every request, so changing any of
        // them needs a reload from page 1.
        plantService.getPlantList(pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, direction, sortField, reqBean, false)
                .subscribe(new CommonSubscriber<PlantListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListRetBean retBean) {
                        // A failed call never reaches here, so pageIndex stays and the same page
                        // is asked for next time.
                        if (showPage(mPActivity, mAdapter, retBean == null ? null : retBean.getData(), isRefresh)) {
                            pageIndex += 1;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull indicator when the call is done.
                        lvPlant.onRefreshComplete();
                    }
                });
    }

    private void updateSort() {
        // The label comes from the sort arrays; the arrow shows the direction.
        tvSort.setText(PlantInfoHelper.labelOf(mPActivity, R.array.plant_sort_values, R.array.plant_sort_labels, sortField)
                + ("DESC".equals(direction) ? " ↓" : " ↑"));
    }

    /** Counts the conditions of the list's filter. */
    private void updateCondition() {
        int count = 0;
        // Min and max capacity count separately, and tag ids from the intent's filter count too.
        // For example, a status, a minimum and a region give 3.
        for (int g = 0; g < GROUPS.length; g++) {
            count += groupValue(reqBean, g) == null ? 0 : 1;
        }
        count += StringUtil.isStringValueValid(reqBean.getMinInstalledCapacity()) ? 1 : 0;
        count += StringUtil.isStringValueValid(reqBean.getMaxInstalledCapacity()) ? 1 : 0;
        count += reqBean.getTagIds() == null || reqBean.getTagIds().isEmpty() ? 0 : 1;
        for (String name : pickNames) {
            count += name == null ? 0 : 1;
        }
        tvCondition.setText(count == 0 ? getResources().getString(R.string.plant_list_filter)
                : getResources().getString(R.string.plant_list_filter_count, count));
        // The colour changes while any condition is set.
        tvCondition.setTextColor(ContextCompat.getColor(mPActivity, count == 0 ? R.color.title_text_black : R.color.title_bg_color));
    }

    /**
     * The group index must match the row order of GROUPS and the branches of setGroupValue; an
     * empty or invalid value counts as unset.
     */
    private static String groupValue(GetPlantListReqBean bean, int group) {
        String[] values = {bean.getNetworkStatus(), bean.getWarningStatus(), bean.getGridInterconnectionType(), bean.getType(), bean.isFollowing()};
        return StringUtil.isStringValueValid(values[group]) ? values[group] : null;
    }

    /**
     * Any group after 3 sets the following flag, and null clears the field, as the "All" option
     * does.
     */
    private static void setGroupValue(GetPlantListReqBean bean, int group, String value) {
        if (group == 0) {
            bean.setNetworkStatus(value);
        } else if (group == 1) {
            bean.setWarningStatus(value);
        } else if (group == 2) {
            bean.setGridInterconnectionType(value);
        } else if (group == 3) {
            bean.setType(value);
        } else {
            bean.setFollowing(value);
        }
    }

    private static GetPlantListReqBean copyOf(GetPlantListReqBean bean) {
        // A parcel round trip gives a separate copy, so drawer edits leave reqBean untouched until
        // onConfirm; the position must be reset to 0 before reading.
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GetPlantListReqBean copy = GetPlantListReqBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Keeps the typed capacity range in the edited filter. */
    private void readCapacity() {
        // Empty boxes become null so that updateCondition does not count them.
        if (etMin != null) {
            String min = etMin.getText().toString().trim();
            String max = etMax.getText().toString().trim();
            editBean.setMinInstalledCapacity(min.isEmpty() ? null : min);
            editBean.setMaxInstalledCapacity(max.isEmpty() ? null : max);
        }
    }

    /** Builds the drawer's rows from the edited filter. */
    private void renderFilter() {
        // Reads the boxes before they are removed, so typed capacities survive the rebuild that
        // follows each option tap.
        readCapacity();
        lyFilterList.removeAllViews();
        for (int g = 0; g < GROUPS.length; g++) {
            addTitle(GROUPS[g][0]);
            String current = groupValue(editBean, g);
            // "All" is marked when the group is unset, and it passes null as its value.
            addOption(getResources().getString(R.string.plant_list_all), current == null, g, null);
            String[] values = getResources().getStringArray(GROUPS[g][1]);
            String[] labels = getResources().getStringArray(GROUPS[g][2]);
            for (int i = 0; i < values.length; i++) {
                // Value and label arrays match by index.
                addOption(labels[i], values[i].equals(current), g, values[i]);
            }
        }
        addTitle(R.string.plant_create_capacity);
        LinearLayout range = new LinearLayout(mPActivity);
        etMin = addEdit(range, editBean.getMinInstalledCapacity(), R.string.plant_list_min);
        TextView dash = new TextView(mPActivity);
        dash.setText(" – ");
        range.addView(dash);
        etMax = addEdit(range, editBean.getMaxInstalledCapacity(), R.string.plant_list_max);
        lyFilterList.addView(range);
        for (int i = 0; i < PICKS.length; i++) {
            final int pick = i;
            // A pick row shows the chosen name, or "All" when none is set, and is highlighted only
            // when a name is set.
            SubTextView tv = addText(getResources().getString(R.string.plant_list_item_value, getResources().getString(PICKS[i]),
                    editPickNames[i] == null ? getResources().getString(R.string.plant_list_all) : editPickNames[i]), editPickNames[i] != null);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPick(pick);
                }
            });
        }
    }

    private void addTitle(int titleRes) {
        TextView tv = new TextView(mPActivity);
        tv.setText(getResources().getString(titleRes));
        tv.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_text_gray));
        tv.setPadding(0, MeasureUtil.dip2px(mPActivity, 16), 0, MeasureUtil.dip2px(mPActivity, 6));
        lyFilterList.addView(tv);
    }

    private SubTextView addText(String text, boolean selected) {
        SubTextView tv = new SubTextView(mPActivity);
        tv.setText(text);
        int padding = MeasureUtil.dip2px(mPActivity, 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ContextCompat.getColor(mPActivity, selected ? R.color.widget_item_selected_text : R.color.title_text_black));
        tv.setBackgroundResource(selected ? R.color.widget_item_selected_bg : R.color.white);
        lyFilterList.addView(tv);
        return tv;
    }

    private void addOption(String label, boolean selected, final int group, final String value) {
        addText(label, selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates only the edited filter and then redraws the drawer to move the
                // highlight.
                setGroupValue(editBean, group, value);
                renderFilter();
            }
        });
    }

    private EditText addEdit(LinearLayout row, String value, int hintRes) {
        EditText et = new EditText(mPActivity);
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setHint(getResources().getString(hintRes));
        et.setText(value);
        // A weight of 1 each makes the two boxes share the row equally.
        row.addView(et, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return et;
    }

    private void toPick(int pick) {
        // Pick indexes follow PICKS: 0 is the region under its own request code, 1 the client
        // user, 2 the business; each answer returns to onActivityResult.
        if (pick == 0) {
            AdministrativeAreaSelectActivity.startFrom(mPActivity, editBean.getRegion(), RequestCode.REQUEST_CODE_MODIFY_PLANT_LIST_AREA);
        } else if (pick == 1) {
            AssociateAlreadyBindedUserActivity.startFromPlantList(mPActivity);
        } else {
            AssociateAlreadyBindedBusinessActivity.startFromPlantList(mPActivity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled, empty, or arrive before any drawer edit are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || editBean == null) {
            return;
        }
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_LIST_AREA) {
            GetPlantListReqBean.RegionBean region = data.getParcelableExtra("region");
            if (region != null) {
                // The list is filtered by the areas only.
                region.setTimezone(null);
                editBean.setRegion(region);
                // The name is shown on the drawer's region row.
                editPickNames[0] = data.getStringExtra("regionName");
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER
                || requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER) {
            ListConditionFilterEntity entity = (ListConditionFilterEntity) data.getSerializableExtra("filterEntity");
            if (entity == null) {
                return;
            }
            GetPlantListReqBean.ExternalRelationshipBean relation = editBean.getExternalRelationship();
            // Created on first use, so a user pick and a business pick share one relationship
            // object.
            if (relation == null) {
                relation = new GetPlantListReqBean.ExternalRelationshipBean();
                editBean.setExternalRelationship(relation);
            }
            // A single id replaces the whole list, so only one user or one business filters at a
            // time.
            List<Long> relIds = Collections.singletonList(StringUtil.getLongValue(entity.getRelationId()));
            // Type 10 fills the user list; any other type fills the business list.
            if (entity.getType() == 10) {
                relation.setExternalUserEntityRelIdList(relIds);
                editPickNames[1] = entity.getName();
            } else {
                relation.setExternalCompanyEntityRelIdList(relIds);
                editPickNames[2] = entity.getName();
            }
        }
        // Redraws the drawer to show the new pick.
        renderFilter();
    }

    /**
     * This event and the three below each reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPlantEvent(AddPlantEvent event) {
        gotoRefresh(lvPlant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        gotoRefresh(lvPlant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        gotoRefresh(lvPlant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionOperateEvent event) {
        gotoRefresh(lvPlant);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackKey() {
        // Back closes an open drawer first and keeps the screen; unconfirmed edits are dropped,
        // because the next onFilter copies reqBean again.
        if (drawerLayout.isDrawerOpen(lyRight)) {
            drawerLayout.closeDrawer(lyRight);
        } else {
            super.onBackKey();
        }
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    void toSearch() {
        PlantSearchActivity.startFrom(mPActivity);
    }

    void onAdd() {
        // The new plant appears through AddPlantEvent, which reloads the list.
        PlantCreateMainActivity.startFrom(mPActivity);
    }

    /** Picks the sort field; picking the current one again turns the direction round. */
    void toSort() {
        final List<SingleListEntity> list = PlantInfoHelper.entitiesOf(mPActivity, R.array.plant_sort_values, R.array.plant_sort_labels, sortField);
        sortPop = new TopListPop(mPActivity, list, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortPop.dismiss();
                String field = list.get(position).getValue();
                // Same field while ASC gives DESC; same field while DESC, or any other field,
                // gives ASC.
                direction = field.equals(sortField) && "ASC".equals(direction) ? "DESC" : "ASC";
                sortField = field;
                updateSort();
                gotoRefresh(lvPlant);
            }
        }, null);
        sortPop.showAsDropDown(lyCondition);
    }

    void onFilter() {
        // Each opening starts from a fresh copy, with etMin nulled so renderFilter does not read
        // the previous drawer's boxes.
        editBean = copyOf(reqBean);
        editPickNames = pickNames.clone();
        etMin = null;
        renderFilter();
        drawerLayout.openDrawer(lyRight);
    }

    void onClear() {
        // Resets only the drawer; the list keeps its filter until onConfirm.
        editBean = new GetPlantListReqBean();
        editPickNames = new String[PICKS.length];
        etMin = null;
        renderFilter();
    }

    void onConfirm() {
        // Reads the boxes one last time, then editBean itself becomes the filter in force.
        readCapacity();
        reqBean = editBean;
        pickNames = editPickNames;
        drawerLayout.closeDrawer(lyRight);
        updateCondition();
        gotoRefresh(lvPlant);
    }

    void changeMode() {
        isMapMode = !isMapMode;
        // Stores "true" for list mode and "false" for map mode, as onCreate's read expects.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.IS_FIRST_PLANT_LIST_MODE_NORMALIZED, String.valueOf(!isMapMode));
        tvMode.setText(getResources().getString(isMapMode ? R.string.plant_list_mode_list : R.string.plant_list_mode_map));
        // Only redraws the rows; nothing is fetched.
        mAdapter.notifyDataSetChanged();
    }

    /** The plant rows, also used by the plant search. */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantBasicInfoRetBean, Activity> {
        Adapter(Activity activity) {
            // Rows are built by LvItem from plant_list_lv_item_layout.
            super(activity, LvItem.class, R.layout.plant_list_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<PlantBasicInfoRetBean, Activity> {
        private final TextView tvName;
        private final TextView tvStatus;
        private final TextView tvInfo;
        private final TextView tvAddress;

        public LvItem(Context context, int res) {
            super(context, res);
            tvName = findViewById(R.id.tvName);
            tvStatus = findViewById(R.id.tvStatus);
            tvInfo = findViewById(R.id.tvInfo);
            tvAddress = findViewById(R.id.tvAddress);
        }

        @Override
        public void updateUi(int position, List<? extends PlantBasicInfoRetBean> datas) {
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            String status = PlantInfoHelper.labelOf(mPActivity, R.array.plant_network_status_values, R.array.plant_network_status_labels, entity.getNetworkStatus());
            // An alerting plant gets the warning label added after its network status.
            if ("ALERTING".equals(entity.getWarningStatus())) {
                status += " · " + PlantInfoHelper.labelOf(mPActivity, R.array.plant_warning_status_values, R.array.plant_warning_status_labels, "ALERTING");
            }
            tvStatus.setText(status);
            // Map mode applies only inside PlantListActivity; other hosts, such as the plant
            // search, always show capacity.
            boolean isMap = mPActivity instanceof PlantListActivity && ((PlantListActivity) mPActivity).isMapMode;
            tvInfo.setText(isMap ? getResources().getString(R.string.plant_list_location, StringUtil.formatStr(entity.getLocationLat()),
                    StringUtil.formatStr(entity.getLocationLng()))
                    : getResources().getString(R.string.plant_list_capacity, StringUtil.formatStr(entity.getInstalledCapacity())));
            tvAddress.setText(StringUtil.formatStr(entity.getLocationAddress()));
        }
    }
}
