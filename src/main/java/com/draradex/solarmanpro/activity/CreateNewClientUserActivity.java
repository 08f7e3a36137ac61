/*
 * Creates a client user for one power station in three chained server calls. The station ID comes
 * from the launch extras. Two tab fragments, email and phone, are swapped with hide and show, and
 * the shown tab supplies the request when save is tapped. On success, the new user is created, a
 * relationship is built from the role ID and returned user ID, and the ID returned from that step
 * is associated with the station. The screen then closes and the associated-user list opens; a
 * failure at any step ends the chain in that subscriber's error path.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.fragment.CreateNewClientUserByEmailFragment;
import com.draradex.solarmanpro.fragment.CreateNewClientUserByPhoneFragment;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

public class CreateNewClientUserActivity extends AbstractActivity {

    /**
     * Filled by CreateNewClientUserActivity_ViewBinding during ButterKnife.bind; tvTitle and
     * tvMore come from other modules' R classes.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView mTVTitle;
    @BindView(R.id.tvCreateByEmail)
    SubTextView mTVCreateByEmail;
    @BindView(R.id.tvCreateByPhone)
    SubTextView mTVCreateByPhone;
    @BindView(com.draradex.sensor.R.id.tvMore)
    SubTextView mTVSave;

    /**
     * Read once in getIntentData. It stays null if the activity was started without the extra and
     * is then sent as the only station ID in bindingPowerStation.
     */
    private String mPowerStationID;
    private int mRoleID = 3;

    /**
     * Index into mFragments of the shown tab, 0 for email and 1 for phone. It starts at 0,
     * matching loadFragment(0), and decides which fragment builds the request on save.
     */
    private int mFragmentPosition;
    private List<Fragment> mFragments;
    private CreateNewClientUserByEmailFragment mEmailFragment;
    private CreateNewClientUserByPhoneFragment mPhoneFragment;

    private UserServiceImpl mUserServiceImpl;
    private PlantServiceImpl mPlantServiceImpl;


    /**
     * The "powerStationID" key must match the one read in getIntentData.
     */
    public static void startFrom(Activity activity, String powerStationID) {
        Bundle bundle = new Bundle();
        bundle.putString("powerStationID", powerStationID);
        AppUtil.startActivity_(activity, CreateNewClientUserActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_new_client_user);
        // Binding must precede initWidget, which writes to the bound title and save views.
        ButterKnife.bind(this);

        getIntentData();
        initWidget();
        // initFragment must run before loadFragment(0) because it fills mFragments; the email
        // fragment lands at index 0 and phone at 1.
        initFragment();
        initInstance();

        loadFragment(0);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A null intent leaves mPowerStationID null rather than failing here.
        if (intent == null) return;

        mPowerStationID = intent.getStringExtra("powerStationID");
    }

    private void initWidget() {
        mTVTitle.setText(getResources().getString(R.string.createnewclientuseractivity1_1));
        mTVSave.setVisibility(View.VISIBLE);
        mTVSave.setText(getResources().getString(R.string.createnewclientuseractivity1_2));
        // The tvMore view is reused as the save button: made visible, relabelled and recoloured.
        mTVSave.setTextColor(getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
    }

    private void initFragment() {
        // The null check keeps an existing list, but each call still appends two new fragments, so
        // this runs once from onCreate.
        if (mFragments == null) mFragments = new ArrayList<>();

        mEmailFragment = new CreateNewClientUserByEmailFragment();
        mFragments.add(mEmailFragment);

        mPhoneFragment = new CreateNewClientUserByPhoneFragment();
        mFragments.add(mPhoneFragment);
    }

    private void initInstance() {
        mUserServiceImpl = new UserServiceImpl(mPActivity);
        mPlantServiceImpl = new PlantServiceImpl(mPActivity);
    }

    private void loadFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hides the tab still recorded in mFragmentPosition. setTab calls this before updating the
        // index, so the outgoing tab is the one hidden.
        fragmentTransaction.hide(mFragments.get(mFragmentPosition));

        // A fragment is added to flContent only the first time it is shown. Later switches reuse
        // the hidden instance, so the other tab keeps what was typed.
        if (!mFragments.get(position).isAdded()) {
            fragmentTransaction.add(R.id.flContent, mFragments.get(position));
        }
        fragmentTransaction.show(mFragments.get(position));

        fragmentTransaction.commit();
    }

    @OnClick({R.id.ivBack, R.id.tvCreateByEmail, R.id.tvCreateByPhone, com.draradex.sensor.R.id.tvMore})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCreateByEmail:
                setTab(0);
                break;
            case R.id.tvCreateByPhone:
                setTab(1);
                break;
            case com.draradex.sensor.R.id.tvMore:
                // Hides the keyboard before reading the form so the request is built from the
                // final input.
                KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

                AddCUserReqBean addCUserReqBean = null;
                if (mFragmentPosition == 0) {
                    addCUserReqBean = mEmailFragment.getParamObject();
                } else {
                    addCUserReqBean = mPhoneFragment.getParamObject();
                }

                // A null bean from the fragment sends nothing and leaves the screen open.
                if (addCUserReqBean != null) {
                    createClientUser(addCUserReqBean);
                }
                break;
        }
    }

    private void setTab(int position) {
        // Tapping the tab already shown does nothing, which avoids committing an empty hide/show
        // transaction.
        if (mFragmentPosition == position) return;

        // Both tabs are reset to the normal colour and background first, then only the selected
        // one is highlighted. Two states therefore never show at once.
        mTVCreateByEmail.setTextColor(getResources().getColor(R.color.tv_disable));
        mTVCreateByEmail.setBackgroundResource(R.drawable.bg_fragment_create_new_user_email_normal);
        mTVCreateByPhone.setTextColor(getResources().getColor(R.color.tv_disable));
        mTVCreateByPhone.setBackgroundResource(R.drawable.bg_fragment_create_new_user_phone_normal);

        if (position == 0) {
            mTVCreateByEmail.setTextColor(getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
            mTVCreateByEmail.setBackgroundResource(R.drawable.bg_fragment_create_new_user_email_select);
        } else {
            mTVCreateByPhone.setTextColor(getResources().getColor(com.draradex.configlib.R.color.title_bg_color));
            mTVCreateByPhone.setBackgroundResource(R.drawable.bg_fragment_create_new_user_phone_select);
        }

        loadFragment(position);
        // Updated only after loadFragment, which relies on the old value to know which fragment to
        // hide.
        mFragmentPosition = position;
    }

    /**
     * First step of the chain. The getCommon string of the reply is passed on as the new user's
     * ID, alongside the role ID from the request's user info.
     */
    private void createClientUser(AddCUserReqBean addCUserReqBean) {

        mUserServiceImpl.addCUser(addCUserReqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                        bindingRelationship(addCUserReqBean.getUserInfo().getRoleID(), commonStringRetBean.getCommon());
                    }

                    @Override
                    protected void onErrorReturn(int errorcode, CommonStringRetBean commonStringRetBean) {
                        // Delegates to CommonSubscriber's default error handling; the chain stops
                        // here and the screen stays open.
                        super.onErrorReturn(errorcode,commonStringRetBean);
                    }
                });
    }

    private void bindingRelationship(String roleID, String cUserID) {
        // Both string IDs are converted with StringUtil.getLongValue; the third constructor
        // argument is fixed at 2.
        BuildRelationshipReqBean buildRelationshipReqBean = new BuildRelationshipReqBean(StringUtil.getLongValue(roleID),
                StringUtil.getLongValue(cUserID), 2);

        mUserServiceImpl.addTargetPerson(buildRelationshipReqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                        // Integer.parseInt throws NumberFormatException if the returned getCommon
                        // string is not a decimal int, so the reply must carry a plain integer ID.
                        bindingPowerStation(Integer.parseInt(commonStringRetBean.getCommon()));
                    }

                    @Override
                    protected void onErrorReturn(int errorcode, CommonStringRetBean commonStringRetBean) {
                        super.onErrorReturn(errorcode,commonStringRetBean);
                    }
                });
    }

    private void bindingPowerStation(int cUserID) {
        // Builds one-element lists, linking exactly one user to exactly one station.
        List<Integer> cUserIDs = new ArrayList<>();
        cUserIDs.add(cUserID);

        List<String> powerStationIDs = new ArrayList<>();
        powerStationIDs.add(mPowerStationID);

        AssociatePlantToCUserReqBean associatePlantToCUserReqBean = new AssociatePlantToCUserReqBean(cUserIDs, powerStationIDs);

        mPlantServiceImpl.associatePlant2CUser(associatePlantToCUserReqBean, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Closes this screen and then opens PlantAssociatedUserListActivity from
                        // it, so back from the list skips the creation form.
                        finish();
                        PlantAssociatedUserListActivity.startFrom(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int errorcode, BaseRetBean baseRetBean) {
                        super.onErrorReturn(errorcode,baseRetBean);
                    }
                });
    }
}
