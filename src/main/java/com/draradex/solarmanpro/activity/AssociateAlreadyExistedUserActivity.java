/*
 * Searches existing users page by page and associates the plant whose id arrives in the
 * "powerStationID" extra with a user picked from the results. Both the keyboard search action and
 * the tvSearch button go through gotoRefresh, which starts a pull-down refresh. The refresh
 * listener resets the page and clears the list, and doSearch then checks permission, requests the
 * page and appends the results to the adapter. Tapping a row or its add button calls checkToBind.
 * That method either opens the relation-edit screen or calls the association service directly, and
 * on success it posts EditPlantRelationEvent. pageIndex is shared by the refresh listeners and the
 * request callback.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.adapterview.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CUsersRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.BusinessOrUserListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AssociateAlreadyExistedUserActivity extends AbstractActivity {

    /**
     * Filled from the launching intent in getIntentData and left null when there is no intent. It
     * is passed to the empty view, the edit screen and the association request.
     */
    private String plantId;
    @BindView(R.id.lvPlant)
    PullToRefreshListView lvList;
    @BindView(R.id.etSearch)
    SubEditText etSearch;

    private UserServiceImpl userService;
    private Adapter mAdapter;
    private PlantServiceImpl mPlantServiceImpl;

    /**
     * A 1-based page number for the next request. Pull-down sets it to 1, pull-up increments it,
     * and onFinish steps it back when a later page fails to load.
     */
    private int pageIndex = 1;

    /**
     * Built on the first permitted search and then reused, so the list gets its empty view only
     * once a query has run.
     */
    private BusinessOrUserListEmptyView emptyView;


    public static void startFrom(Activity mActivity, String plantId) {
        Bundle bundle = new Bundle();
        // The key must match the one read in getIntentData, or plantId stays null.
        bundle.putString("powerStationID", plantId);
        AppUtil.startActivity_(mActivity, AssociateAlreadyExistedUserActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_already_existed_user_activity);

        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        plantId = intent.getStringExtra("powerStationID");
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        mPlantServiceImpl = new PlantServiceImpl(mPActivity);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action lets the editor apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoRefresh();
                    return true;
                }
                return false;
            }
        });

        mAdapter = new Adapter(this);
        lvList.setAdapter(mAdapter);
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter's list is cleared and the page reset because onRightReturn appends
                // to whatever rows the adapter already holds. Without this, a new search would add
                // to the old results.
                pageIndex = 1;
                if (mAdapter.getDatas() != null) {
                    mAdapter.getDatas().clear();
                }
                doSearch(etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page. Its rows are appended after the current ones.
                pageIndex++;
                doSearch(etSearch.getText().toString().trim());
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mAdapter != null && mAdapter.getDatas() != null) {
                    // the pull-to-refresh header occupies position 0
                    CUsersRetBean.DataEntity entity = mAdapter.getDatas().get(i - 1);
                    checkToBind(entity);
                }

            }
        });

        // Shows the soft keyboard for the search field 200 ms after setup. The task cancels its
        // own Timer on the first run, so it fires once, and it runs on the Timer's thread.
        final Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(etSearch, 0);
                }
            }
        }, 200);

    }

    /**
     * Picks one of three paths. With no relation, it opens the edit screen with the user's id.
     * With a relation but an empty role id, it opens the edit screen with the relation id.
     * Otherwise it associates directly; for example, a relation id "57" with a role id set calls
     * bindingPowerStation(57). Rows with no user info are ignored.
     */
    public void checkToBind(CUsersRetBean.DataEntity entity) {
        if (entity == null || entity.getUserInfo() == null) {
            return;
        }
        if (entity.getEntityRel() == null) {
            AssociateRelationInfoEditActivity.startFromByUser(mPActivity, entity.getUserInfo().getName(), plantId, null, entity.getUserInfo().getId() + "");
        } else if ((entity.getEntityRel() != null && TextUtils.isEmpty(entity.getEntityRel().getRoleId()))) {
            AssociateRelationInfoEditActivity.startFromByUser(mPActivity, entity.getUserInfo().getName(), plantId, entity.getEntityRel().getId() + "", null);
        } else {
            bindingPowerStation(Integer.parseInt(entity.getEntityRel().getId()));
        }
    }

    /**
     * Wraps the one relation id and the one plant id in single-element lists, which is the shape
     * the association request takes.
     */
    private void bindingPowerStation(int entityRelId) {
        List<Integer> associatePlantUserIdList = new ArrayList<>();
        associatePlantUserIdList.add(entityRelId);
        List<String> associatePlantPlantIdList = new ArrayList<>();
        associatePlantPlantIdList.add(plantId);
        AssociatePlantToCUserReqBean request = new AssociatePlantToCUserReqBean(associatePlantUserIdList, associatePlantPlantIdList);
        mPlantServiceImpl.associatePlant2CUser(request, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // After a successful association it notifies listeners for this plant and then
                // opens the list of users associated with the plant.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId,""));
                PlantAssociatedUserListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int bizCode, BaseRetBean retBean) {
                super.onErrorReturn(bizCode, retBean);
            }
        });
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoRefresh();
    }

    private void doSearch(String trim) {

        // Hides the keyboard before anything else, including when permission is missing.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        // Without the "D/D/A6" permission no request is sent: a toast is shown, the list is
        // cleared, and the refresh indicator is stopped in a task posted 200 ms later.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            if (mAdapter != null && mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (lvList != null) {
                        lvList.onRefreshComplete();
                    }
                }
            }, 200);
            return;
        }


        // The empty view is created and attached only once. Later searches reuse it.
        if (emptyView == null) {
            emptyView = BusinessOrUserListEmptyView.build(mPActivity, BusinessOrUserListEmptyView.class);

            if (emptyView != null) {
                emptyView.init(plantId, BusinessOrUserListEmptyView.ActionType.USER, getResources().getString(R.string.associate_already_existed_user_tips1));
            }

            lvList.setEmptyView(emptyView);
        }

        // Records the page this request is for, so onFinish can tell whether a load failed and
        // whether pageIndex has changed since then.
        final int requestedPage = pageIndex;
        userService.getExistedUserList(trim, pageIndex, false).subscribe(new CommonSubscriber<CUsersRetBean>(mPActivity) {
            // Set only in onRightReturn. onFinish reads it to decide whether the page counter
            // needs stepping back.
            private boolean loaded;

            @Override
            protected void onRightReturn(CUsersRetBean cUsersRetBean) {
                loaded = true;

                List<CUsersRetBean.DataEntity> datas = null;

                // Builds a new list of the current rows followed by the new page. For example, 20
                // rows already shown plus a 20-row page 2 gives the adapter 40 rows. If the
                // adapter has no list yet, the page's list is used as it is.
                if (mAdapter.getDatas() != null) {
                    List<CUsersRetBean.DataEntity> datas1 = mAdapter.getDatas();
                    datas = new ArrayList<>();
                    for (CUsersRetBean.DataEntity dataEntity1 : datas1) {
                        datas.add(dataEntity1);
                    }

                    datas.addAll(cUsersRetBean.getData());
                    mAdapter.setDatas(datas);
                } else {
                    datas = cUsersRetBean.getData();
                }


                mAdapter.setDatas(datas);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Steps back a page that failed to load. For example, pull-up raises pageIndex
                // from 2 to 3, the request fails, and pageIndex returns to 2, so the next pull-up
                // asks for page 3 again. Page 1 is never stepped back, and neither is a page
                // changed by a newer refresh.
                if (!loaded && requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                // Ends the pull-to-refresh indicator once the request has finished.
                lvList.onRefreshComplete();
            }
        });
    }

    /**
     * Ends any refresh still running, sets the direction to pull-from-start and starts a refresh.
     * That refresh fires onPullDownToRefresh, which runs the search from page 1.
     */
    private void gotoRefresh() {
        if (lvList.isRefreshing()) {
            lvList.onRefreshComplete();
        }
        lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvList.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.btnBack)
    void onClick(View v) {
        switch (v.getId()) {
            // btnBack is the only view routed here, so this just closes the screen.
            case R.id.btnBack:
                finish();
                break;
        }
    }


    /**
     * Creates one LvItem per user entry, inflated from c_user_list_lv_item_layout, with this
     * activity as the host that LvItem reaches through mPActivity.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<CUsersRetBean.DataEntity, AssociateAlreadyExistedUserActivity> {

        public Adapter(Activity mActivity) {
            super(mActivity, LvItem.class, R.layout.c_user_list_lv_item_layout);
        }


    }

    /**
     * A single user row. It shows name, portrait, phone and email, plus either an association
     * status or an add button.
     */
    static class LvItem extends AbsLvItemView<CUsersRetBean.DataEntity, AssociateAlreadyExistedUserActivity> {

        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvPhone)
        SubTextView tvPhone;
        @BindView(R.id.tvEmail)
        SubTextView tvEmail;
        @BindView(R.id.lyPhone)
        LinearLayout lyPhone;
        @BindView(R.id.lyEmail)
        LinearLayout lyEmail;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;
        @BindView(R.id.btnAdd)
        SubImageButton btnAdd;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends CUsersRetBean.DataEntity> entities) {
            super.updateUi(position, entities);
            // With no user info the row shows "--" and the default portrait. Glide uses the same
            // portrait as its placeholder and as its error image.
            if (entity != null && entity.getUserInfo() != null) {
                tvName.setText(StringUtil.formatStr(entity.getUserInfo().getName()));
                Glide.with(mPActivity)
                        .load(entity.getUserInfo().getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            } else {
                tvName.setText("--");
                ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
            }
            // The phone row appears only when a number is present. A country code adds a "+code-"
            // prefix, so code "44" with number "7700900" shows "+44-7700900".
            if (entity != null && entity.getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfo().getPhoneNumber())) {
                lyPhone.setVisibility(View.VISIBLE);
                String countryCode = null;
                if (!TextUtils.isEmpty(entity.getUserInfo().getCountryCode())) {
                    countryCode = "+" + entity.getUserInfo().getCountryCode() + "-";
                }
                String phoneNumber = null;
                if (!TextUtils.isEmpty(entity.getUserInfo().getPhoneNumber())) {
                    phoneNumber = entity.getUserInfo().getPhoneNumber();
                }
                tvPhone.setText((countryCode == null ? "" : countryCode) + phoneNumber);
            } else {
                lyPhone.setVisibility(View.GONE);
            }

            if (entity != null && entity.getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfo().getEmail())) {
                lyEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(entity.getUserInfo().getEmail());
            } else {
                lyEmail.setVisibility(View.GONE);
            }
            // A non-empty relation id means the user is already related: the status text is shown
            // and the add button is hidden. Otherwise the add button is shown and the status is
            // hidden.
            if (entity != null && entity.getEntityRel() != null && !TextUtils.isEmpty(entity.getEntityRel().getId())) {
                tvStatus.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Forwards to the host activity's checkToBind, the same path as tapping the row itself.
         */
        @OnClick(R.id.btnAdd)
        void onAdd() {
            if (mPActivity != null) {
                mPActivity.checkToBind(entity);
            }
        }

    }


}
