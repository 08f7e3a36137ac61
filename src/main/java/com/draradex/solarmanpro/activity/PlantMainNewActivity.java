/*
 * Opens a plant's home screen from a plant id plus optional name, relation and role codes, then
 * replaces those with the values from the plant's basic info once it loads. Control runs onCreate
 * → initView (services, pager adapter, placeholder header) → getBasicInfo, whose finish step
 * refreshes the header, builds the tabs once and loads the detail cards. The tab list (tabTypes)
 * and the pager's pages share one order, except that the system layout tab has no page, so tab and
 * pager indexes are converted by counting the non-layout tabs before them. EventBus events from
 * other screens reload the basic info, devices or relation rows. Clicks on the header open the
 * dialer, navigation, search, add, edit or delete, tag-filtered list and outer tips.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.PermissionType;
import com.draradex.solarmanpro.constant.PlantAddOperationType;
import com.draradex.solarmanpro.constant.PlantMainPageType;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddCollectorEvent;
import com.draradex.solarmanpro.event.AddDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.event.RemoveCollectorEvent;
import com.draradex.solarmanpro.fragment.PlantAlertFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantAttentionHelper;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.listener.PlantAttentionChangeListener;
import com.draradex.solarmanpro.manager.PlantDetailViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.pop.AdaptiveWidthListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.PlantAboutView;
import com.draradex.solarmanpro.view.PlantRelationItemView;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * A plant's home page: the header (name, communication and alert state, last update, owner phone,
 * navigation, tags) and the tabs the user may see, each gated by its inner and own-plant code
 * (PlantMainPageType): detail cards, devices, alerts, system layout (its own screen), about and
 * relations.
 */
public class PlantMainNewActivity extends AbstractAppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; every view below is null until then, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R.id.ivStation)
    ImageView ivStation;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvPlantName)
    SubTextView tvPlantName;
    @BindView(R.id.ivCommStatus)
    ImageView ivCommStatus;
    @BindView(R.id.ivAlertStatus)
    ImageView ivAlertStatus;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.lyNav)
    LinearLayout lyNav;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.btnAttention)
    SubImageButton btnAttention;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.ivTabs)
    ImageView ivTabs;
    @BindView(R.id.lyTags)
    LinearLayout lyTags;
    @BindView(R.id.hsvTags)
    HorizontalScrollView hsvTags;
    @BindView(R.id.tvCommStatus)
    SubTextView tvCommStatus;
    @BindView(R.id.tvAlertStatus)
    SubTextView tvAlertStatus;
    @BindView(R.id.ivOuterTips)
    ImageView ivOuterTips;

    /**
     * Empty when the extras lack it, and null when there are no extras; in both cases getBasicInfo
     * stops at once and no tabs are ever built.
     */
    private String plantId;
    /**
     * Starts from the launch extras and is replaced by the server's name after basic info loads;
     * the header and the delete dialog show it.
     */
    private String plantName;
    /**
     * Relation and role codes decide every permission check on this screen. They start from the
     * extras (possibly null) and are overwritten by the basic-info response.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    /**
     * Null until the first successful basic-info response; readers either fall back to an empty
     * bean or check for null.
     */
    private PlantBasicInfoRetBean basicInfo;
    /**
     * Device zone until basic info supplies a region time zone; every date shown here and every
     * zone handed to other screens reads this field.
     */
    private TimeZone plantTimeZone = TimeZone.getDefault();

    private PlantServiceImpl plantService;
    private PlantAttentionHelper attentionHelper;
    private PlantDetailViewManager detailViewManager;

    /** The tabs shown, in PlantMainPageType order; every tab but LAYOUT has a page. */
    private final List<PlantMainPageType> tabTypes = new ArrayList<>();
    /**
     * One view per tab except LAYOUT; the pager adapter reads this list directly, so it must
     * change only together with notifyDataSetChanged.
     */
    private final List<View> pages = new ArrayList<>();
    private LinearLayout lyDetail;
    private PlantAboutView aboutView;
    private DeviceListAdapter deviceAdapter;
    private PullToRefreshListView lvDevices;
    private PlantAlertFragment alertFragment;
    /**
     * Guards the alert fragment from being added twice if its page is instantiated again.
     */
    private boolean isAlertAdded;
    /**
     * Holds exactly three rows in the order user, business, member; loadRelations writes to them
     * by index 0, 1 and 2.
     */
    private final List<PlantRelationItemView> relationViews = new ArrayList<>();

    /**
     * Packs the arguments into the extras read back in onCreate. The role list is copied into an
     * ArrayList of Parcelable because putParcelableArrayList needs that type; a null list stays
     * null.
     */
    public static void startFrom(Activity activity, String plantId, String plantName, RelationEntity relationEntity,
                                 List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", roleCodeList == null ? null : new ArrayList<Parcelable>(roleCodeList));
        AppUtil.startActivity_(activity, PlantMainNewActivity.class, bundle);
    }

    /**
     * Launches with only an id, so the header shows no name and permissions are checked against
     * null relation data until basic info arrives.
     */
    public static void startFrom(Activity activity, String plantId) {
        startFrom(activity, plantId, null, null, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_main_new_activity);
        // Registered with the app's activity stack before anything else; the layout must be set
        // before ButterKnife binds the views.
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Empty defaults mean a missing id or name is "" rather than null while the bundle
            // exists.
            plantId = bundle.getString("plantId", "");
            plantName = bundle.getString("plantName", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        // Registered before any request starts, so a change event posted while the first load is
        // in flight still reaches this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView creates plantService, so it must run before getBasicInfo uses it.
        initView();
        getBasicInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public String getPlantId() {
        return plantId;
    }

    public TimeZone getPlantTimeZone() {
        return plantTimeZone;
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        detailViewManager = new PlantDetailViewManager(mPActivity);
        // The attention button's selected state is the single record of whether the plant is
        // followed: success callbacks set it, and onAttention reads it to choose add or remove.
        attentionHelper = new PlantAttentionHelper(new PlantAttentionChangeListener() {
            @Override
            public void addAttentionSuccess(List<Long> plantIds) {
                checkIsAttention(true);
            }

            @Override
            public void removeAttentionSuccess(List<Long> plantIds) {
                checkIsAttention(false);
            }

            @Override
            public void checkIsAttention(boolean isAttention) {
                btnAttention.setSelected(isAttention);
            }
        });
        tvPlantName.setText(StringUtil.formatStr(plantName));
        // Pages are plain views taken from the pages list, so the object returned for a position
        // is the view itself and isViewFromObject compares by identity.
        customViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                // The alert frame is the only page createPage gives an id, so a page with an id is
                // the alert container. The fragment can only be added once that container is
                // attached to the pager.
                if (alertFragment != null && page.getId() != View.NO_ID && !isAlertAdded) {
                    // Added once, when its page is first in the pager; pages are never dropped.
                    isAlertAdded = true;
                    fragManager.beginTransaction().add(page.getId(), alertFragment).commitAllowingStateLoss();
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged in buildTabs re-instantiate every page,
                // so pages added after the adapter was set up do appear.
                return POSITION_NONE;
            }
        });
        customViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts a pager position back to a tab index by skipping LAYOUT tabs. With tabs
                // [DETAIL, LAYOUT, DEVICE], position 1 checks DETAIL (0 == 1 fails, counter
                // becomes 1), skips LAYOUT, then matches DEVICE (1 == 1), so tab 2 is highlighted.
                int page = 0;
                for (int i = 0; i < tabTypes.size(); i++) {
                    if (tabTypes.get(i) != PlantMainPageType.LAYOUT && page++ == position) {
                        selectTab(i);
                    }
                }
            }
        });
        // Draws the header from an empty bean, so the status labels and colours show their
        // fallback values until basic info arrives.
        updateHeader();
    }

    private void getBasicInfo() {
        if (!StringUtil.isStringValueValid(plantId)) {
            return;
        }
        // The header, tabs and detail refresh run in onFinish rather than in the success callback,
        // so they run with whatever basicInfo holds by then, including the values from a previous
        // load.
        plantService.getPlantBasicInfo(plantId, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantBasicInfoRetBean bean) {
                        if (bean != null) {
                            basicInfo = bean;
                            // Server values replace the launch extras, so later permission checks
                            // use the relation and role codes returned here.
                            plantName = bean.getName();
                            relationEntity = bean.getEntityRel();
                            roleCodeList = bean.getRoleCode();
                            // Only a non-empty region zone replaces plantTimeZone; otherwise the
                            // previous zone (initially the device zone) is kept.
                            if (bean.getRegion() != null && StringUtil.isStringValueValid(bean.getRegion().getTimezone())) {
                                plantTimeZone = TimeZone.getTimeZone(bean.getRegion().getTimezone());
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateHeader();
                        // Tabs are built only once. A later reload with changed permissions does
                        // not add or remove tabs. If no tab was permitted, the list stays empty
                        // and the next reload tries again.
                        if (tabTypes.isEmpty()) {
                            buildTabs();
                        }
                        // aboutView exists only when the ABOUT tab was built; it is refreshed on
                        // every basic-info load, including reloads after an edit event.
                        if (aboutView != null) {
                            aboutView.update(basicInfo, plantTimeZone);
                        }
                        loadDetail();
                    }
                });
    }

    /**
     * The first code is checked for in-house access and the second for access to the user's own
     * plant, both against the current relation and role codes.
     */
    private boolean hasPermission(String innerCode, String outerCode) {
        return PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(innerCode, relationEntity, roleCodeList, outerCode);
    }

    private void updateHeader() {
        // An empty bean lets the same code draw the header before any data has loaded.
        PlantBasicInfoRetBean bean = basicInfo == null ? new PlantBasicInfoRetBean() : basicInfo;
        tvPlantName.setText(StringUtil.formatStr(plantName));
        String network = bean.getNetworkStatus();
        tvCommStatus.setText(PlantInfoHelper.labelOf(mPActivity, R.array.plant_network_status_values, R.array.plant_network_status_labels, network));
        // NORMAL and PARTIAL_OFFLINE get their own colours; any other value, including null, gets
        // the off colour. Warning status works the same way, with ALERTING and NORMAL.
        ivCommStatus.setColorFilter(ContextCompat.getColor(mPActivity, "NORMAL".equals(network) ? R.color.pp_status_normal
                : "PARTIAL_OFFLINE".equals(network) ? R.color.pp_status_partial : R.color.pp_status_off));
        String warning = bean.getWarningStatus();
        tvAlertStatus.setText(PlantInfoHelper.labelOf(mPActivity, R.array.plant_warning_status_values, R.array.plant_warning_status_labels, warning));
        ivAlertStatus.setColorFilter(ContextCompat.getColor(mPActivity, "ALERTING".equals(warning) ? R.color.pp_status_alert
                : "NORMAL".equals(warning) ? R.color.pp_status_normal : R.color.pp_status_off));
        // The phone and navigation entries appear only when the data that onPhone and onNav need
        // is present: a non-empty phone, and both coordinates numeric.
        lyPhone.setVisibility(StringUtil.isStringValueValid(bean.getContactPhone()) ? View.VISIBLE : View.GONE);
        lyNav.setVisibility(StringUtil.isNumeric(bean.getLocationLat()) && StringUtil.isNumeric(bean.getLocationLng()) ? View.VISIBLE : View.GONE);
        btnAttention.setSelected(bean.isFollowing());
        // Tags are rebuilt from scratch on each call so a reload does not duplicate them. Padding
        // and margin values are raw pixels, because setPadding and the margin field take pixels.
        lyTags.removeAllViews();
        if (bean.getTags() != null) {
            for (PlantBasicInfoRetBean.TagBean tag : bean.getTags()) {
                TextView tvTag = new TextView(mPActivity);
                tvTag.setText(StringUtil.formatStr(tag.getName()));
                tvTag.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
                tvTag.setBackgroundResource(R.drawable.pp_shape_tag);
                tvTag.setPadding(16, 4, 16, 4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 12;
                lyTags.addView(tvTag, params);
            }
        }
        hsvTags.setVisibility(lyTags.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        ivOuterTips.setVisibility(PermissionHelper.getInstance().checkPlantIsFromOuter(relationEntity) ? View.VISIBLE : View.GONE);
        // The add button shows if any one add action is allowed: devices, client users, businesses
        // (both forbidden on outer plants) or members (in-house only).
        btnAdd.setVisibility(hasPermission(PermissionType.OM_PLANT_DEVICE_ADD, PermissionType.OWN_PLANT_DEVICE_ADD)
                || hasPermission(PermissionType.OM_PLANT_RELATE_USER, PermissionType.OUT_FORBID)
                || hasPermission(PermissionType.OM_PLANT_RELATE_BUSINESS, PermissionType.OUT_FORBID)
                || PermissionHelper.getInstance().checkIsHasInnerPermission(PermissionType.OM_PLANT_RELATE_MEMBER) ? View.VISIBLE : View.GONE);
        btnMore.setVisibility(hasPermission(PermissionType.OM_PLANT_EDIT, PermissionType.OWN_PLANT_EDIT)
                || hasPermission(PermissionType.OM_PLANT_DELETE, PermissionType.OUT_FORBID) ? View.VISIBLE : View.GONE);
    }

    /**
     * One tab per page type the user may see. Tapping LAYOUT opens the system layout screen
     * instead of a page.
     */
    private void buildTabs() {
        // Walks page types in enum order and keeps only the permitted ones, so tab, tabTypes and
        // pages positions all follow that order.
        lyTabs.removeAllViews();
        for (PlantMainPageType type : PlantMainPageType.values()) {
            if (!hasPermission(type.getPermissionType(), type.getOuterPermissionType())) {
                continue;
            }
            // The tab's position is captured per iteration, so each click listener opens its own
            // tab even though the loop variable changes.
            final int index = tabTypes.size();
            tabTypes.add(type);
            if (type != PlantMainPageType.LAYOUT) {
                pages.add(createPage(type));
            }
            SubTextView tvTab = new SubTextView(mPActivity);
            tvTab.setText(type.getTypeValueRes());
            tvTab.setGravity(Gravity.CENTER);
            tvTab.setPadding(36, 0, 36, 0);
            tvTab.setTextColor(ContextCompat.getColorStateList(mPActivity, R.color.selector_text_checked));
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            lyTabs.addView(tvTab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Pages were added after the adapter was set, so the pager must be told; the offscreen
        // limit of at least the page count keeps every page alive, so their loaded data survives
        // switching tabs.
        customViewPager.getAdapter().notifyDataSetChanged();
        customViewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        // Starts on the first real page. If LAYOUT is tab 0, opening it would launch the layout
        // screen, so tab 1 is selected instead. When only LAYOUT is permitted, pages is empty and
        // nothing is selected.
        int first = tabTypes.indexOf(PlantMainPageType.LAYOUT) == 0 ? 1 : 0;
        if (!pages.isEmpty()) {
            onTabClick(first);
        }
    }

    private View createPage(PlantMainPageType type) {
        if (type == PlantMainPageType.DEVICE) {
            // Kept in lvDevices so device-change events can reload this list; the adapter is
            // attached before loadDevices, whose callback writes into it.
            PullToRefreshListView lvDevice = lvDevices = new PullToRefreshListView(mPActivity);
            lvDevice.getRefreshableView().setNestedScrollingEnabled(true);
            // Only pull-down refresh is enabled, so the pull-up callback is left empty.
            deviceAdapter = DeviceListAdapter.attach(mPActivity, lvDevice, PullToRefreshBase.Mode.PULL_FROM_START,
                    new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            loadDevices(refreshView);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        }
                    });
            loadDevices(lvDevice);
            return lvDevice;
        }
        if (type == PlantMainPageType.ALERT) {
            FrameLayout frame = new FrameLayout(mPActivity);
            // A generated id makes the frame usable as a fragment container. The fragment takes
            // plantTimeZone now, which is already the server zone because tabs are built after
            // basic info finishes.
            frame.setId(View.generateViewId());
            alertFragment = PlantAlertFragment.newInstance(plantId, plantTimeZone);
            return frame;
        }
        NestedScrollView scrollView = new NestedScrollView(mPActivity);
        LinearLayout content = new LinearLayout(mPActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        if (type == PlantMainPageType.DETAIL) {
            // The detail container is only remembered here; loadDetail fills it with cards once
            // data arrives.
            lyDetail = content;
        } else if (type == PlantMainPageType.ABOUT) {
            aboutView = AbsFrameLayout.build(mPActivity, PlantAboutView.class);
            content.addView(aboutView);
        } else {
            // The three arrays are parallel: row i gets operation type i and the permission for
            // that type. Rows start empty through updateUI(null) and are filled by loadRelations.
            String[] relationTypes = {PlantAddOperationType.ADD_RELATION_USER, PlantAddOperationType.ADD_RELATION_BUSINESS,
                    PlantAddOperationType.ADD_RELATION_MEMBER};
            boolean[] permissions = {hasPermission(PermissionType.OM_PLANT_RELATE_USER, PermissionType.OUT_FORBID),
                    hasPermission(PermissionType.OM_PLANT_RELATE_BUSINESS, PermissionType.OUT_FORBID),
                    PermissionHelper.getInstance().checkIsHasInnerPermission(PermissionType.OM_PLANT_RELATE_MEMBER)};
            for (int i = 0; i < relationTypes.length; i++) {
                PlantRelationItemView itemView = AbsFrameLayout.build(mPActivity, PlantRelationItemView.class);
                itemView.initType(plantId, relationTypes[i], permissions[i], relationEntity, roleCodeList);
                itemView.updateUI(null);
                relationViews.add(itemView);
                content.addView(itemView);
            }
            loadRelations();
        }
        return scrollView;
    }

    /**
     * LAYOUT has no page and opens its own screen. Any other tab index is turned into a pager
     * index by counting the non-layout tabs before it: with [DETAIL, LAYOUT, DEVICE], index 2
     * gives page 1.
     */
    private void onTabClick(int index) {
        if (tabTypes.get(index) == PlantMainPageType.LAYOUT) {
            PlantSystemLayoutActivity.startFrom(mPActivity, plantId, plantTimeZone, createdDateStr());
            return;
        }
        int page = 0;
        for (int i = 0; i < index; i++) {
            if (tabTypes.get(i) != PlantMainPageType.LAYOUT) {
                page++;
            }
        }
        selectTab(index);
        customViewPager.setCurrentItem(page);
    }

    /**
     * Relies on lyTabs children being in the same order as tabTypes, which buildTabs ensures by
     * adding both in one loop.
     */
    private void selectTab(int index) {
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            lyTabs.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * Lays out the detail cards for the plant's grid type and loads their data: live values,
     * summary, weather and the history cards' dates. The live values also give the header's
     * update time.
     */
    private void loadDetail() {
        // Skipped without an id; without a detail tab only the live values are fetched, because
        // the header's update time needs them.
        if (!StringUtil.isStringValueValid(plantId)) {
            return;
        }
        // Captured as a final value for the callbacks below; lyDetail does not change after
        // buildTabs.
        final boolean hasDetail = lyDetail != null;
        if (hasDetail) {
            // The card set depends on the grid interconnection type; an empty type is passed when
            // basic info failed to load.
            detailViewManager.managePlantDetailCard(lyDetail, basicInfo == null ? "" : basicInfo.getGridInterconnectionType());
            plantService.getPlantSummary(plantId, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(PlantSummaryRetBean bean) {
                            detailViewManager.updateSummaryData(bean, relationEntity, roleCodeList);
                        }
                    });
            plantService.getWeatherForecast(plantId, AppUtil.getLan(mPActivity), false)
                    .subscribe(new CommonSubscriber<WeatherForecastRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(WeatherForecastRetBean bean) {
                            detailViewManager.updateWeatherData(bean, plantTimeZone);
                        }
                    });
        }
        plantService.getPlantRealTime(plantId, false)
                .subscribe(new CommonSubscriber<PlantRealTimeRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRealTimeRetBean bean) {
                        // A missing or unparsable update time becomes 0 and leaves the label
                        // empty. A positive value is read as seconds: 1700000000 becomes a
                        // "yyyy/MM/dd HH:mm" date in the plant's zone.
                        long updateTime = bean == null ? 0 : StringUtil.getLongValue(bean.getLastUpdateTime(), 0L);
                        tvUpdateDate.setText(updateTime > 0 ? getResources().getString(R.string.pp_update_time,
                                DateTimeUtil.parseSecond2DateStrWithUTCStr(updateTime, "yyyy/MM/dd HH:mm", plantTimeZone)) : "");
                        if (hasDetail) {
                            detailViewManager.updateRealTimeData(bean, bean == null ? null : bean.getCurrency(), null);
                            // The history cards get the creation day as the first day and today
                            // (in the plant's zone) as the last.
                            detailViewManager.updatePlantData(createdDateStr(), DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(plantTimeZone), plantTimeZone, "yyyy-MM-dd"),
                                    updateTime, basicInfo == null ? null : basicInfo.getRegion());
                        }
                    }
                });
    }

    private void loadDevices(final PullToRefreshBase<ListView> lvDevice) {
        // Fetches only page 1 with 100 items, so a plant with more devices shows and searches only
        // the first 100.
        plantService.getPlantDeviceList(plantId, 1, 100, new GetDeviceListReqBean(AppUtil.getLan(mPActivity)), false)
                .subscribe(new CommonSubscriber<DeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceListRetBean bean) {
                        deviceAdapter.addPage(bean == null ? null : bean.getData(), true);
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the pull-to-refresh indicator in onFinish, so it also stops when
                        // the request does not succeed.
                        super.onFinish();
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    /**
     * Fills the rows: the plant's client users, its businesses, and the members (of the
     * organisation's group, as the member list shows them).
     */
    private void loadRelations() {
        plantService.getPlantRelationUserList(plantId, 1, NetConstant.DEFAULT_LIST_PAGE_SIZE, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<TargetPersonsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TargetPersonsRetBean bean) {
                        // Users with missing nested info are skipped rather than shown as empty
                        // names; row 0 is the client-user row created first in createPage.
                        List<SingleGridEntity> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null) {
                            for (TargetPersonsRetBean.DataEntity data : bean.getData()) {
                                if (data != null && data.getUserInfoDto() != null && data.getUserInfoDto().getUserInfo() != null) {
                                    list.add(new SingleGridEntity(0, data.getUserInfoDto().getUserInfo().getName(), 0));
                                }
                            }
                        }
                        relationViews.get(0).updateUI(list);
                    }
                });
        plantService.getPlantRelationBusinessList(plantId, 1, NetConstant.DEFAULT_LIST_PAGE_SIZE, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<PlantRelationBusinessesRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationBusinessesRetBean bean) {
                        List<SingleGridEntity> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null) {
                            for (PlantRelationBusinessesRetBean.DataBean data : bean.getData()) {
                                if (data != null && data.getOrgDto() != null && data.getOrgDto().getOrg() != null) {
                                    list.add(new SingleGridEntity(0, data.getOrgDto().getOrg().getName(), 0));
                                }
                            }
                        }
                        relationViews.get(1).updateUI(list);
                    }
                });
        // Members need two calls: the group structure gives the group id, and that id is used to
        // list members. Without a group, row 2 keeps its empty state from updateUI(null).
        final UserServiceImpl userService = new UserServiceImpl(mPActivity);
        userService.getGroupStructure(false).subscribe(new CommonSubscriber<GroupStructureRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GroupStructureRetBean group) {
                if (group == null || group.getData() == null) {
                    return;
                }
                userService.getGroupMemberList(1, NetConstant.DEFAULT_LIST_PAGE_SIZE, "", "ASC", "id", group.getData().getId(), false)
                        .subscribe(new CommonSubscriber<GroupMemberListRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GroupMemberListRetBean bean) {
                                List<SingleGridEntity> list = new ArrayList<>();
                                if (bean != null && bean.getData() != null) {
                                    for (GroupMemberListRetBean.DataBean member : bean.getData()) {
                                        if (member != null && member.getUserInfo() != null) {
                                            list.add(new SingleGridEntity(0, member.getUserInfo().getName(), 0));
                                        }
                                    }
                                }
                                relationViews.get(2).updateUI(list);
                            }
                        });
            }
        });
    }

    /** The plant's creation day ("yyyy-MM-dd" in its zone), the first day of its history. */
    private String createdDateStr() {
        // Returns null without basic info or when the creation value is not numeric; otherwise the
        // value is read as seconds and formatted in the plant's zone.
        return basicInfo != null && StringUtil.isNumeric(basicInfo.getCreatedDate()) ? DateTimeUtil.parseSecond2DateStrWithUTCStr(
                StringUtil.getLongValue(basicInfo.getCreatedDate()), "yyyy-MM-dd", plantTimeZone).toString() : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        // Only edits to this plant count. Reloading basic info also refreshes the header, about
        // view and detail cards, and the device list is reloaded as well.
        if (event != null && plantId != null && plantId.equals(event.getId())) {
            getBasicInfo();
            onDevicesChanged(event.getId());
        }
    }

    /** The plant's collectors or devices changed on another screen: the device page reloads. */
    private void onDevicesChanged(String id) {
        // Does nothing when the device tab was never built or the event concerns another plant.
        if (lvDevices != null && plantId != null && plantId.equals(id)) {
            loadDevices(lvDevices);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCollectorEvent(AddCollectorEvent event) {
        onDevicesChanged(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCollectorEvent(RemoveCollectorEvent event) {
        onDevicesChanged(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDeviceEvent(AddDeviceEvent event) {
        onDevicesChanged(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        // Reloads the relation rows for any relation edit, whichever plant it concerns, as long as
        // the relation tab exists.
        if (!relationViews.isEmpty()) {
            loadRelations();
        }
    }

    @OnClick(R.id.lyPhone)
    void onPhone() {
        if (basicInfo != null && StringUtil.isStringValueValid(basicInfo.getContactPhone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + basicInfo.getContactPhone()));
            // Only starts the dialer if some app can handle ACTION_DIAL, which avoids
            // ActivityNotFoundException on devices without one.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.lyNav)
    void onNav() {
        if (basicInfo != null) {
            // Coordinates are passed as the raw strings from basic info; the nav entry is shown
            // only when both are numeric.
            NavigationHelper.toNavigation(mPActivity, basicInfo.getLocationLat(), basicInfo.getLocationLng(), plantName);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Searches the plant's devices, all types first, then each type the plant has; without the
     * device permission the list is empty and the search screen says so.
     */
    @OnClick({R.id.tvSearch, R.id.btnSearch})
    void toSearch() {
        // A -1 entry is the "all types" choice. Device types come only from devices already loaded
        // in the list, are added once each, and non-positive parse results are dropped.
        ArrayList<Integer> typeList = new ArrayList<>();
        if (hasPermission(PermissionType.OM_PLANT_DEVICE, PermissionType.OWN_PLANT_DEVICE)) {
            typeList.add(-1);
            if (deviceAdapter != null) {
                for (DeviceDetailRetBean device : deviceAdapter.getDatas()) {
                    int type = DeviceHelper.parseDeviceTypeByTypeValue(device.getDeviceType());
                    if (type > 0 && !typeList.contains(type)) {
                        typeList.add(type);
                    }
                }
            }
        }
        PlantInsideSearchActivity.startFrom(mPActivity, plantId, typeList, plantTimeZone);
    }

    @OnClick(R.id.btnAttention)
    void onAttention() {
        // The button's selected state chooses between remove and add; the attention listener
        // updates that state only after the call succeeds.
        if (btnAttention.isSelected()) {
            attentionHelper.deleteAttentionPlant(mPActivity, plantId, true);
        } else {
            attentionHelper.addAttentionPlant(mPActivity, plantId, true);
        }
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        PlantAddMethodActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList, plantTimeZone);
    }

    /**
     * Edit (A/B/A3 or OP/A1) and delete (A/B/A5, never on a shared plant).
     */
    @OnClick(R.id.btnMore)
    void onMore() {
        // Entity type 1 means edit and 2 means delete; onPick treats any type other than 1 as
        // delete.
        List<SingleListEntity> entities = new ArrayList<>();
        if (hasPermission(PermissionType.OM_PLANT_EDIT, PermissionType.OWN_PLANT_EDIT)) {
            entities.add(new SingleListEntity(1, getResources().getString(R.string.pp_edit_plant)));
        }
        if (hasPermission(PermissionType.OM_PLANT_DELETE, PermissionType.OUT_FORBID)) {
            entities.add(new SingleListEntity(2, getResources().getString(R.string.pp_delete_plant)));
        }
        showListPop(entities, btnMore, new ListPopListener() {
            @Override
            public void onPick(SingleListEntity entity) {
                if (entity.getType() == 1) {
                    PlantEditMainActivity.startFrom(mPActivity, plantId);
                } else {
                    confirmDelete();
                }
            }
        });
    }

    private void confirmDelete() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.pp_delete_plant))
                .setMessage(getResources().getString(R.string.pp_delete_plant_tips, StringUtil.formatStr(plantName)))
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        plantService.deletePlant(plantId, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean bean) {
                                // The delete event is posted before finishing so other screens can
                                // drop this plant. The screen closes only after the server
                                // confirms.
                                EventBus.getDefault().post(new DeletePlantEvent(plantId));
                                AppUtil.finish_(mPActivity);
                            }
                        });
                    }
                })
                .create().show();
    }

    @OnClick(R.id.ivTabs)
    void onTabs() {
        List<SingleListEntity> entities = new ArrayList<>();
        // Each entity's type holds the tab index, which onPick passes back to onTabClick; LAYOUT
        // is listed too and opens its own screen when picked.
        for (int i = 0; i < tabTypes.size(); i++) {
            entities.add(new SingleListEntity(i, getResources().getString(tabTypes.get(i).getTypeValueRes())));
        }
        showListPop(entities, ivTabs, new ListPopListener() {
            @Override
            public void onPick(SingleListEntity entity) {
                onTabClick(entity.getType());
            }
        });
    }

    /**
     * Opens the plant list filtered by this plant's tags (needs "A/B/A1").
     */
    @OnClick(R.id.lyTags)
    void onTags() {
        // Tapping does nothing when the plant has no tags.
        if (basicInfo == null || basicInfo.getTags() == null || basicInfo.getTags().isEmpty()) {
            return;
        }
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission(PermissionType.OM_PLANT_LIST)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }
        List<Long> tagIds = new ArrayList<>();
        for (PlantBasicInfoRetBean.TagBean tag : basicInfo.getTags()) {
            tagIds.add(tag.getId());
        }
        GetPlantListReqBean reqBean = new GetPlantListReqBean();
        reqBean.setTagIds(tagIds);
        PlantListActivity.startFrom(mPActivity, reqBean);
    }

    @OnClick(R.id.ivOuterTips)
    void showOuterTips() {
        PlantOuterTipsActivity.startFrom(mPActivity, plantId, relationEntity, roleCodeList);
    }

    /**
     * Callback for showListPop, handing back the entity the user picked.
     */
    private interface ListPopListener {
        void onPick(SingleListEntity entity);
    }

    private void showListPop(final List<SingleListEntity> entities, View anchor, final ListPopListener listener) {
        // An empty list shows no popup, so a user who holds neither permission sees nothing
        // happen.
        if (entities.isEmpty()) {
            return;
        }
        // A one-element array lets the click listener reach the popup it is passed to while that
        // popup is still being constructed.
        final AdaptiveWidthListPop[] pop = new AdaptiveWidthListPop[1];
        pop[0] = new AdaptiveWidthListPop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop[0].dismiss();
                // Bounds check so a position outside the list never reaches onPick.
                if (entities.size() > position) {
                    listener.onPick(entities.get(position));
                }
            }
        }, null);
        pop[0].showAsDropDown(anchor);
    }
}
