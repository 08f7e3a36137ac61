/*
 * Screen listing the users linked to one plant. It reads the plant id and the permission context
 * from the extras, and shows Add only when the permission check passes. The list refreshes every
 * time the screen resumes, so there is no separate first load. Each page response is turned into a
 * list of PersonBean and passed to PlantListActivity's shared page helpers. Adapter and LvItem
 * draw one person per row and are also used by PlantAssociatedMemberListActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PersonBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the client users associated with one plant, 20 per request: pulling down reloads from page
 * 1, pulling up adds the next page. Add (A/B/A17, not on a plant shared from outside) chooses how
 * to associate another user.
 */
public class PlantAssociatedUserListActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Starts as "", so a screen opened without extras loads nothing and Add does nothing.
     */
    private String plantId = "";
    /**
     * The relation and the role codes are only used to decide whether Add is shown.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private PullToRefreshListView lvUser;
    private Adapter mAdapter;
    private PlantServiceImpl plantService;
    /**
     * The next page to request, counting from 1. A pull down resets it, and each page that arrives
     * advances it.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity activity, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle extras = new Bundle();
        extras.putString("plantId", plantId);
        extras.putParcelable("relationEntity", relationEntity);
        // The cast needs an ArrayList at runtime: any other List throws ClassCastException here. A
        // null list passes through.
        extras.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantAssociatedUserListActivity.class, extras);
    }

    /**
     * After a user was associated: back to the list already open (it reloads as it shows again),
     * closing the screens above it; without one, a list with no plant, which loads nothing.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, PlantAssociatedUserListActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an open instance is brought to the top and is not created
        // again. The new intent has no extras, so that screen keeps the plant id and permissions
        // it already had.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_user_list_activity);
        ActivityManager.getStackManager().pushActivity(this);

        // With no extras the fields keep their defaults: an empty plant id and no relation or role
        // codes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            plantId = extras.getString("plantId");
            relationEntity = extras.getParcelable("relationEntity");
            roleCodeList = extras.getParcelableArrayList("roleCodeList");
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.plant_associated_user_list_title));
        findViewById(R.id.btnBack).setOnClickListener(this);
        View btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        // INVISIBLE hides the button but keeps its space in the layout. An invisible view takes no
        // clicks, so onClick needs no second permission check.
        btnAdd.setVisibility(PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission(
                "A/B/A17", relationEntity, roleCodeList, "OUT_FORBID") ? View.VISIBLE : View.INVISIBLE);

        plantService = new PlantServiceImpl(mPActivity);
        mAdapter = new Adapter(mPActivity);
        lvUser = findViewById(R.id.lvUser);
        PlantListActivity.initPageList(lvUser, mAdapter, null, new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume. That covers the first showing after onCreate and a
        // return after associating a user.
        PlantListActivity.gotoRefresh(lvUser);
    }

    @Override
    public void onClick(View v) {
        // Back and Add are the only views that use this listener, so any other id is taken to be
        // Add.
        if (v.getId() == R.id.btnBack) {
            onBackKey();
        } else if (StringUtil.isStringValueValid(plantId)) {
            AssociateRelationTypeChooseActivity.startFromAssociateUserActionType(mPActivity,
                    getResources().getString(R.string.associate_relation_type_choose_text2), plantId);
        }
    }

    private void doGet(final boolean isRefresh) {
        if (!StringUtil.isStringValueValid(plantId)) {
            lvUser.onRefreshComplete();
            return;
        }
        // Requests one page of relation users for the plant, in the app's language, using the
        // default page size.
        plantService.getPlantRelationUserList(plantId, pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<TargetPersonsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TargetPersonsRetBean retBean) {
                        // A null response leaves pageIndex unchanged, so the next pull up asks for
                        // the same page again.
                        if (retBean == null || retBean.getData() == null) {
                            return;
                        }
                        List<PersonBean> page = new ArrayList<>();
                        for (TargetPersonsRetBean.DataEntity entity : retBean.getData()) {
                            // Entries with no user info are skipped.
                            if (entity != null && entity.getUserInfoDto() != null) {
                                page.add(entity.getUserInfoDto().getUserInfo());
                            }
                        }
                        // The index advances once per page that arrives. Example: after pages 1
                        // and 2 it is 3.
                        pageIndex++;
                        PlantListActivity.showPage(mPActivity, mAdapter, page, isRefresh);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        lvUser.onRefreshComplete();
                    }
                });
    }

    /**
     * A single-type adapter that builds its rows with LvItem from the user list layout.
     * PlantAssociatedMemberListActivity uses it as well.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<PersonBean, Activity> {
        Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.c_user_list_lv_item_layout);
        }
    }

    /**
     * One person: photo, name, and the phone ("+code-number") and email when there are any.
     */
    static class LvItem extends AbsLvItemView<PersonBean, Activity> {
        private final ImageView ivPortrait;
        private final TextView tvName;
        private final TextView tvPhone;
        private final TextView tvEmail;

        /**
         * The four views are looked up once here, and updateUi reuses them for every row it draws.
         */
        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
            ivPortrait = findViewById(R.id.ivPortrait);
            tvName = findViewById(R.id.tvName);
            tvPhone = findViewById(R.id.tvPhone);
            tvEmail = findViewById(R.id.tvEmail);
        }

        @Override
        public void updateUi(int position, List<? extends PersonBean> datas) {
            // The base call runs first, before the entity field it leaves for this row is read
            // below. Every step that follows handles a null entity.
            super.updateUi(position, datas);
            boolean hasPhone = entity != null && !TextUtils.isEmpty(entity.getPhoneNumber());
            boolean hasEmail = entity != null && !TextUtils.isEmpty(entity.getEmail());
            // formatStr is given the name even when it is null, so an empty row shows whatever
            // formatStr returns for null.
            tvName.setText(StringUtil.formatStr(entity == null ? null : entity.getName()));
            // The placeholder and the error image are both the default portrait, so a missing or
            // failed photo shows that picture.
            Glide.with(mPActivity).load(entity == null ? null : entity.getPhoto()).placeholder(R.mipmap.ic_c_user_portrait)
                    .error(R.mipmap.ic_c_user_portrait).centerCrop().into(ivPortrait);
            // The whole phone and email rows are hidden when the value is empty, not just their
            // text.
            findViewById(R.id.lyPhone).setVisibility(hasPhone ? VISIBLE : GONE);
            findViewById(R.id.lyEmail).setVisibility(hasEmail ? VISIBLE : GONE);
            if (hasPhone) {
                // Example: country code "86" and number "1380000" give "+86-1380000". With no
                // country code only "1380000" is shown.
                tvPhone.setText((TextUtils.isEmpty(entity.getCountryCode()) ? "" : "+" + entity.getCountryCode() + "-") + entity.getPhoneNumber());
            }
            if (hasEmail) {
                tvEmail.setText(entity.getEmail());
            }
        }
    }
}
