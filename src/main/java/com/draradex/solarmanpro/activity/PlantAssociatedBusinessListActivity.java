/*
 * Shows the businesses linked to one plant as a paged pull-to-refresh list, with add and delete
 * actions that depend on permissions. onCreate reads the plant id, relation and role codes from
 * the extras, and initView sets up the permission flags and the list. Each onResume calls
 * gotoRefresh, which makes the list act as if pulled down: pageIndex goes back to 1 and
 * doGet(true) reloads page one. pageIndex is shared by both pull directions and moves forward on
 * each reply that has data. A delete runs from LvItem.onDelete through deleteBusinessPre
 * (permission and org checks, then a confirm dialog) to deleteBusiness, which either closes this
 * screen or reloads it and then posts EditPlantRelationEvent.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlantAssociatedBusinessListActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lvBusiness)
    PullToRefreshListView lvBusiness;

    private PlantServiceImpl plantService;
    /**
     * Starts as "" but becomes null if the extras lack the key; doGet and onAdd do nothing for
     * either value.
     */
    private String plantId = "";
    private RelationEntity relationEntity;

    private Adapter mAdapter;
    private List<RoleCodeItemEntity> roleCodeList;
    /**
     * The next page to request, starting at 1. Example: after a pull-down loads page 1 it is 2, so
     * the next pull-up asks for page 2 and then moves it to 3.
     */
    private int pageIndex = 1;
    /**
     * Computed once in initView. deleteBusinessPre uses it to limit deletes to the user's own org,
     * and deleteBusiness uses it to pick between closing the screen and reloading the list.
     */
    private boolean isFromOuter = false;

    /**
     * roleCodeList is cast to ArrayList for the bundle, so callers must pass an ArrayList or null,
     * or this throws ClassCastException.
     */
    public static void startFrom(Activity activity, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle extras = new Bundle();
        extras.putString("plantId", plantId);
        extras.putParcelable("relationEntity", relationEntity);
        extras.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantAssociatedBusinessListActivity.class, extras);
    }

    /**
     * Only the plant id is sent, so relationEntity and roleCodeList stay null for the permission
     * checks.
     */
    public static void startFromByCreate(Activity activity, String plantId) {
        Bundle extras = new Bundle();
        extras.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantAssociatedBusinessListActivity.class, extras);
    }

    /**
     * No extras are set: the screen is singleTask (manifest), so the list already open comes back,
     * closing the screens above it, and reloads as it resumes.
     */
    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantAssociatedBusinessListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_business_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle extras = getIntent().getExtras();
        // With no extras, plantId stays "" and the list never loads.
        if (extras != null) {
            plantId = extras.getString("plantId");
            relationEntity = extras.getParcelable("relationEntity");
            roleCodeList = extras.getParcelableArrayList("roleCodeList");
        }

        initView();
    }

    private void initView() {
        isFromOuter = PermissionHelper.getInstance().checkPlantIsFromOuter(relationEntity);
        plantService = new PlantServiceImpl(mPActivity);

        // The add button is INVISIBLE rather than GONE when the check fails, so it still takes up
        // its space in the layout.
        btnAdd.setVisibility(!PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(
                "A/B/A19", relationEntity, roleCodeList, "OUT_FORBID")
                ? View.INVISIBLE : View.VISIBLE);

        mAdapter = new Adapter(mPActivity);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page).
        lvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
        lvBusiness.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvBusiness.setAdapter(mAdapter);
        lvBusiness.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting here is what makes a pull-down fetch page 1 again.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so a pull-up fetches the page after the last one that
                // loaded.
                doGet(false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list shows new links after returning from the add flow.
        gotoRefresh();

        TCAgent.onEvent(mAppContext, "A35-授权商家", "A3501-显示授权商家界面");

    }

    private void doGet(boolean isRefresh) {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        // Created again if missing, the same way deleteBusiness does.
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantRelationBusinessList(plantId, pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<PlantRelationBusinessesRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantRelationBusinessesRetBean retBean) {
                        // Starts from the adapter's current rows, so a reply without data puts the
                        // same rows back.
                        List<PlantRelationBusinessesRetBean.DataBean> list = new ArrayList<>();
                        if (mAdapter != null) {
                            list = mAdapter.getDatas();
                        }

                        if (retBean != null && retBean.getData() != null) {
                            // Moves forward for any non-null data, even an empty page. Example: an
                            // empty pull-up at page 3 still moves pageIndex to 4.
                            pageIndex = pageIndex + 1;

                            // A reload empties the rows held so far and then uses the reply's list
                            // as the whole data set.
                            if (isRefresh) {
                                if (list != null) {
                                    list.clear();
                                }
                                list = retBean.getData();
                            } else {
                                if (mAdapter != null) {
                                    list = mAdapter.getDatas();
                                }
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // On a pull-up, an empty page only shows a toast and leaves the
                                // rows as they were.
                                if (retBean.getData().isEmpty()) {
                                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                                } else {
                                    list.addAll(retBean.getData());
                                }
                            }
                        }

                        // Runs on every successful reply, including one without data, and hands
                        // back whatever list was built above.
                        if (mAdapter != null) {
                            mAdapter.setDatas(list);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (lvBusiness != null) {
                            lvBusiness.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Without the delete permission this returns with no message. For an outer plant, only a
     * business whose org id matches the stored ORG_ID gets through.
     */
    private void deleteBusinessPre(String relateId, String orgId) {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A20")) {
            return;
        }
        String storeId = SharedPrefUtil.getString(mAppContext, SharedPreKey.ORG_ID, "");
        if (isFromOuter && (!StringUtil.isStringValueValid(orgId) || !orgId.equals(storeId))) {
            return;
        }

        String strContent = getResources().getString(R.string.plant_associated_business_list_text4);
        // An outer plant that reaches this line has already passed the org check above, so outer
        // plants always get text7 and inner plants get text4.
        if (isFromOuter && StringUtil.isStringValueValid(orgId) && orgId.equals(storeId)) {
            strContent = getResources().getString(R.string.plant_associated_business_list_text7);
        }

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.plant_associated_business_list_text3))
                .setMessage(strContent)
                .setPositiveButton(getResources().getString(R.string.plant_associated_business_list_text5), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only the positive button goes on to the delete request; the negative
                        // handler does nothing.
                        deleteBusiness(relateId);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_associated_business_list_text6), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    private void deleteBusiness(String relateId) {
        if (relateId == null || relateId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.deleteRelateBusiness(plantId, relateId, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // For an outer plant, the stack manager is called with MainActivity and
                        // this screen finishes, instead of the list reloading.
                        if (isFromOuter) {
                            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                            AppUtil.finish_(mPActivity);
                        } else {
                            // Resets paging and empties the rows before the reload, so the deleted
                            // entry disappears even if the reload fails.
                            pageIndex = 1;
                            if (mAdapter != null && mAdapter.getDatas() != null) {
                                mAdapter.getDatas().clear();
                            }
                            gotoRefresh();
                        }

                        // Posted in both branches, with an empty second argument.
                        EventBus.getDefault().post(new EditPlantRelationEvent(plantId, "", isFromOuter));
                    }
                });
    }

    private void gotoRefresh() {
        // Ends any refresh already running, so setRefreshing below can start a new one.
        if (lvBusiness.isRefreshing()) {
            lvBusiness.onRefreshComplete();
        }
        // Forcing pull-from-start makes setRefreshing call onPullDownToRefresh, which resets
        // pageIndex to 1 and calls doGet(true).
        lvBusiness.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvBusiness.setRefreshing();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // Without a plant id, there is nothing to link a business to.
        if (plantId == null || plantId.equals("")) {
            return;
        }

        AssociateRelationTypeChooseActivity.startFromAssociateBusinessActionType(mPActivity,
                getResources().getString(R.string.associate_relation_type_choose_text1), plantId);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Shows each DataBean through an LvItem inflated from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PlantRelationBusinessesRetBean.DataBean, PlantAssociatedBusinessListActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.plant_associated_business_list_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<PlantRelationBusinessesRetBean.DataBean, PlantAssociatedBusinessListActivity> {
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvDelete)
        SubTextView tvDelete;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, @LayoutRes int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void updateUi(int position, List<? extends PlantRelationBusinessesRetBean.DataBean> datas) {
            super.updateUi(position, datas);

            // Stays "" when the row has no org. In that case the own-org test below fails, so
            // outer plants hide delete for that row.
            String orgId = "";
            String storeId = SharedPrefUtil.getString(mPActivity, SharedPreKey.ORG_ID, "");

            if (entity.getOrgDto() != null && entity.getOrgDto().getOrg() != null) {
                orgId = entity.getOrgDto().getOrg().getId();

                tvName.setText(StringUtil.formatStr(entity.getOrgDto().getOrg().getName()));
                Glide.with(mPActivity)
                        .load(entity.getOrgDto().getOrg().getLogo())
                        .placeholder(R.mipmap.ic_ord_logo_default)
                        .error(R.mipmap.ic_ord_logo_default)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                // Rows with no org show "--" and the default logo instead of loading one.
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_ord_logo_default);
            }

            // Delete shows only with the delete permission. On an outer plant it is then hidden
            // again unless the row's org matches the stored ORG_ID. This mirrors the checks in
            // deleteBusinessPre.
            if (PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A20")) {
                tvDelete.setVisibility(View.VISIBLE);
                if (PermissionHelper.getInstance().checkPlantIsFromOuter(mPActivity.relationEntity)) {
                    tvDelete.setVisibility(View.GONE);
                    if (StringUtil.isStringValueValid(orgId) && orgId.equals(storeId)) {
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tvDelete)
        void onDelete() {
            // Needs both the relation id for the request and the org for the ownership check, so
            // rows missing either one cannot be deleted.
            if (mPActivity == null || entity == null || entity.getEntityRel() == null
                    || entity.getEntityRel().getId() == null || entity.getOrgDto() == null
                    || entity.getOrgDto().getOrg() == null) {
                return;
            }

            mPActivity.deleteBusinessPre(entity.getEntityRel().getId(), entity.getOrgDto().getOrg().getId());
        }
    }

}
