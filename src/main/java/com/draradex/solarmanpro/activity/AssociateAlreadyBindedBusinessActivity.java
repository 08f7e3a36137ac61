/*
 * Shows a searchable, paged list of organisations already bound to the user, and acts on a tapped
 * row according to the request code the screen was started with. The static starters put a plant
 * id and a request code in the extras; onCreate reads them, then initView sets the title,
 * services, adapter and listeners and triggers the first load. Pull-down and search reset
 * pageIndex to 1 and replace the list, while pull-up fetches the next page and appends it. In
 * relation mode a tap opens the relation editor or associates the plant directly; in list-filter
 * mode it returns a filter entity as the activity result.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BindedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssociateAlreadyBindedBusinessActivity extends AbstractActivity {
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.lvBusiness)
    PullToRefreshListView lvBusiness;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;

    private String plantId;//电站id
    private int requestCode = 0;//0手动启动，66电站详细详细中电站关联新添加的机构,67电站列表中电站关联新添加的机构
    private UserServiceImpl userService;
    private PlantServiceImpl plantService;
    private Adapter mAdapter;
    /**
     * The page the next request asks for. It is reset to 1 on pull-down and incremented after
     * every response that carries data, so after loading pages 1 and 2 it holds 3.
     */
    private int pageIndex = 1;

    /**
     * Started without expecting a result; the request code in the extras alone selects relation
     * mode for row taps.
     */
    public static void startFromRelation(Activity pActivity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_BUSINESS_SELECT_RELATION);
        AppUtil.startActivity_(pActivity, AssociateAlreadyBindedBusinessActivity.class, bundle);
    }

    /**
     * Passes no plant id, so onCreate reads "" for plantId. The caller receives the chosen filter
     * in onActivityResult under this same request code.
     */
    public static void startFromPlantList(Activity pActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER);
        AppUtil.startActivityForResult_(pActivity, AssociateAlreadyBindedBusinessActivity.class, bundle, RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_binded_business_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        // Without extras, plantId stays null and requestCode stays 0; with requestCode 0 a row tap
        // matches neither branch and does nothing.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            plantId = b.getString("plantId", "");
            requestCode = b.getInt("requestCode", 0);
        }

        initView();
    }

    private void initView() {

        // Only list-filter mode gets its own title; relation mode and manual start share the other
        // one.
        if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER) {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_business_text4));
        } else {
            tvTitle.setText(getResources().getString(R.string.associate_already_binded_business_text1));
        }

        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);

        // BOTH turns on pull-down to refresh and pull-up to load more, which map to the two
        // listener methods below.
        lvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
        lvBusiness.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvBusiness.setAdapter(mAdapter);

        //下拉刷新、上拉加载更多监听
        lvBusiness.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });

        lvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null && mAdapter.getDatas() != null) {
                    // The list reports the first data row at position 1, because
                    // PullToRefreshListView places its loading header above the data. For example,
                    // the third organisation arrives as position 3 and is read from index 2.
                    BindedBusinessListRetBean.DataBean item = mAdapter.getDatas().get((position - 1));
                    if (item != null && item.getOrgDto() != null && item.getOrgDto().getOrg() != null) {
                        BindedBusinessListRetBean.DataBean.EntityRelBean entityRel = item.getEntityRel();
                        if (entityRel != null) {
                            if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_RELATION) {//电站详细详细中电站关联新添加的机构
                                // A relation without a role goes to the editor so a role can be
                                // chosen first; one that already has a role is associated with the
                                // plant at once.
                                if (TextUtils.isEmpty(entityRel.getRoleId())) {//如果已关联角色为空
                                    AssociateRelationInfoEditActivity.startFromByBusiness(mPActivity, item.getOrgDto().getOrg().getName(), plantId, entityRel.getId());
                                } else {//已关联角色不为空
                                    bindingPlant(entityRel.getId());
                                }
                            } else if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER) {//电站列表中电站关联新添加的机构
                                ListConditionFilterEntity filterEntity = null;
                                String relationId = entityRel.getId();
                                // A null or empty relation id leaves filterEntity null, so the
                                // caller still receives RESULT_OK but with a null filterEntity
                                // extra.
                                if (relationId != null && !relationId.equals("")) {
                                    String ordName = item.getOrgDto().getOrg().getName();
                                    String ordId = item.getOrgDto().getOrg().getId();
                                    filterEntity = new ListConditionFilterEntity(11, ordName, relationId, ordId,false);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("filterEntity", filterEntity);
                                setResult(Activity.RESULT_OK, intent);
                                AppUtil.finish_(mPActivity);
                            }
                        }
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list; returning true consumes it,
                // and any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });
        // The search bar is hidden for users without the same inner permission that doGet checks
        // before loading.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2")) {
            lySearch.setVisibility(View.GONE);
        } else {
            lySearch.setVisibility(View.VISIBLE);
        }
        // The first load goes through the same path as a manual pull-down, so it also starts from
        // page 1.
        gotoRefresh();
    }

    /**
     * 获取已绑定的机构列表
     *
     * @param isRefresh true刷新，false加载更多
     */
    private void doGet(final boolean isRefresh) {
        // Closes the keyboard so it does not cover the list while a search or page loads.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        // Without permission no request is sent. The adapter's list is emptied, and the refresh
        // indicator is ended 200 ms later from a posted task that null-checks lvBusiness in case
        // the view has been released by then.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvBusiness != null) {
                        lvBusiness.onRefreshComplete();
                    }
                }
            }, 200);
            return;
        }
        String matching = etSearch.getText().toString().trim();
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // Asks for page pageIndex with the default page size, filtered by the trimmed search text.
        userService.getBindedBusinessList(matching, pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, false).subscribe(new CommonSubscriber<BindedBusinessListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BindedBusinessListRetBean retBean) {
                // datas starts from the adapter's current list. If the response or its data is
                // null, the adapter gets that same list back and pageIndex is left unchanged.
                List<BindedBusinessListRetBean.DataBean> datas = new ArrayList<>();
                if (mAdapter != null) {
                    datas = mAdapter.getDatas();
                }
                if (retBean != null && retBean.getData() != null) {
                    pageIndex++;
                    // A refresh clears the old list and then uses the response's list in its
                    // place. For example, 20 rows on page 1 replace whatever was shown and move
                    // pageIndex to 2.
                    if (isRefresh) {
                        if (datas != null) {
                            datas.clear();
                        }
                        datas = retBean.getData();
                    } else {
                        if (mAdapter != null) {
                            datas = mAdapter.getDatas();
                        }
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // During load-more an empty page only shows a no-data toast and appends
                        // nothing, although pageIndex has already been advanced above. A non-empty
                        // page, for example 5 more rows, is appended to the existing rows.
                        if (retBean.getData().isEmpty()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.service_response_msg_no_data));
                        } else {
                            datas.addAll(retBean.getData());
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setDatas(datas);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull indicator here, after the subscriber's own finish handling, so the
                // list leaves its refreshing state when the request completes.
                lvBusiness.onRefreshComplete();
            }
        });
    }

    /**
     * 将站点和机构更新关联
     *
     * @param newBusId 机构关联id
     */
    private void bindingPlant(final String newBusId) {
        // Both ids must be non-empty before any request is sent; otherwise the tap has no visible
        // effect.
        if (plantId == null || plantId.equals("") || newBusId == null || newBusId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        List<Long> businessIds = new ArrayList<>();
        // Both ids are converted with StringUtil.getLongValue and sent as one-element lists, so a
        // single plant is linked to a single organisation.
        businessIds.add(StringUtil.getLongValue(newBusId));
        List<Long> plantIds = new ArrayList<>();
        plantIds.add(StringUtil.getLongValue(plantId));
        AssociatePlantToBusinessReqBean reqBean = new AssociatePlantToBusinessReqBean(businessIds, plantIds);
        plantService.associatePlant2Business(reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                //通知电站Info界面更新
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                // After the event is posted, the associated-organisation list screen for the plant
                // is opened.
                PlantAssociatedBusinessListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
                // Delegates to the subscriber's default error handling; no extra work is done on
                // failure.
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }

    /**
     * Any refresh already running is ended first. Then the mode is forced to PULL_FROM_START, so
     * setRefreshing runs the pull-down handler, which resets pageIndex and reloads page 1 with the
     * current search text.
     */
    private void gotoRefresh() {
        if (lvBusiness.isRefreshing()) {
            lvBusiness.onRefreshComplete();
        }
        lvBusiness.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvBusiness.setRefreshing();
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Only list-filter mode was started for a result, so only there does leaving report
        // RESULT_CANCELED to the caller.
        if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER) {
            setResult(Activity.RESULT_CANCELED);
        }
        onBackKey();
    }

    /**
     * Builds each row as an LvItem inflated from the row layout, backed by the adapter's DataBean
     * list.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<BindedBusinessListRetBean.DataBean, AssociateAlreadyBindedBusinessActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity, LvItem.class, R.layout.associate_already_binded_business_lv_item_layout);
        }
    }

    /**
     * One list row showing an organisation's logo and name.
     */
    static class LvItem extends AbsLvItemView<BindedBusinessListRetBean.DataBean, AssociateAlreadyBindedBusinessActivity> {
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(final int position, List<? extends BindedBusinessListRetBean.DataBean> datas) {
            // entity is read only after the base updateUi call.
            super.updateUi(position, datas);
            if (entity != null && entity.getOrgDto() != null && entity.getOrgDto().getOrg() != null) {
                tvName.setText(StringUtil.formatStr(entity.getOrgDto().getOrg().getName()));

                // Glide uses the default logo as both placeholder and error image and center-crops
                // the result into the circular view.
                Glide.with(mPActivity).load(entity.getOrgDto().getOrg().getLogo()).placeholder(R.mipmap.ic_ord_logo_default).error(R.mipmap.ic_ord_logo_default).centerCrop().into(ivPortrait);
            } else {
                // Rows without organisation data show "--" and the default logo, so a reused row
                // does not keep the previous organisation's name or image.
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_ord_logo_default);
            }
        }
    }
}
