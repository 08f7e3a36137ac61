/*
 * Collects the details of a new business account, then creates it on the server through four
 * chained calls: register a user, register an organization owned by that user, bind the chosen
 * role to the result, and associate the launching plant with it. Form state lives in fields. Click
 * handlers open picker screens, and onActivityResult copies each picked value back into those
 * fields and their labels. Each request runs only from the success callback of the previous one
 * and only when that response carries a non-null id, so any error or empty response stops the
 * chain. After the last step succeeds, an EditPlantRelationEvent is posted and the associated
 * business list is opened.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts in email mode with area code "86", business type 1 and category 1, so a user who never
 * opens those pickers still submits valid positive values.
 */
public class CreateNewBusinessActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.rgCheck)
    RadioGroupLinear rgCheck;
    @BindView(R.id.etEmailPhone)
    SubEditText etEmailPhone;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.tvEmailPhoneTitle)
    SubTextView tvEmailPhoneTitle;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.lyUserName)
    LinearLayout lyUserName;
    @BindView(R.id.etUserName)
    SubEditText etUserName;
    @BindView(R.id.lyEmailPhone)
    LinearLayout lyEmailPhone;
    @BindView(R.id.lyBusinessArea)
    LinearLayout lyBusinessArea;
    @BindView(R.id.tvBusinessArea)
    SubTextView tvBusinessArea;
    @BindView(R.id.lyBusinessType)
    LinearLayout lyBusinessType;
    @BindView(R.id.tvBusinessType)
    SubTextView tvBusinessType;
    @BindView(R.id.lyBusinessName)
    LinearLayout lyBusinessName;
    @BindView(R.id.tvBusinessNamePre)
    SubTextView tvBusinessNamePre;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;
    @BindView(R.id.tvPassword)
    SubTextView tvPassword;
    @BindView(R.id.lyRole)
    LinearLayout lyRole;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.lyBusinessCategory)
    LinearLayout lyBusinessCategory;
    @BindView(R.id.tvBusinessCategory)
    SubTextView tvBusinessCategory;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    /**
     * Decides whether the etEmailPhone text goes into the email slot or the phone slot of the user
     * request.
     */
    public enum CreateType{
        EMAIL,
        PHONE
    }
    private CreateType curCreateType = CreateType.EMAIL;
    /**
     * Replaced only by a non-empty code from the area code picker, so it never becomes empty
     * through this screen.
     */
    private String curPhoneAreaCode = "86";
    /**
     * Must stay above zero or addOrg returns without sending; the type picker's -1 "missing" value
     * is filtered before it gets here.
     */
    private int curBusinessType = 1;
    private int curBusinessCategory = 1;
    private LocationInfoHelper locationInfoHelper;
    /**
     * Set by the location lookup or the country picker; addOrg needs it to parse as a long,
     * otherwise it stops.
     */
    private String curCountryCode = "";
    private String curCountryCodeName = "";
    /**
     * Filled only by the country picker's "otherInfo" extra; when the area comes from the location
     * lookup it stays "" and is sent that way.
     */
    private String timezoneStr = "";
    /**
     * Read from the launch extras; when it is null or empty, bindingPlant2Business returns and the
     * final association and event never happen.
     */
    private String plantId;
    private String checkedPlateStrs = "";
    /**
     * Required by saveBusinessPre; set from the role picker's "roleID" extra.
     */
    private String roleId;
    private UserServiceImpl userService;
    /**
     * Replaced as a whole by the name list picker's result, which can be null, so every reader
     * checks for null as well as empty.
     */
    private List<RegisterOrgReqBean.NameListBean> nameListBeanList = new ArrayList<>();
    private PlantServiceImpl plantService;
    /**
     * Holds 24 upper-case letters, 24 lower-case letters and the digits 2 to 9, 56 characters in
     * all; I, O, l, o, 0 and 1 are left out.
     */
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    /**
     * With 56 symbols, 10 positions give 56^10 possible passwords.
     */
    private static final int PASSWORD_LENGTH = 10;
    private String initialPassword;

    /**
     * Each position draws an index in [0, 56) from SecureRandom, so every allowed character is
     * equally likely.
     */
    private static String generateInitialPassword() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(PASSWORD_LENGTH);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            sb.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The "plantId" key must match the one onCreate reads back.
     */
    public static void startFrom(Activity activity,
                                 String plantId){
        Bundle bundle = new Bundle();
        bundle.putString("plantId",plantId);
        AppUtil.startActivity_(activity, CreateNewBusinessActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_business_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            // The "" default keeps plantId non-null whenever extras exist; with no extras at all
            // it stays null.
            plantId = bundle.getString("plantId","");
        }
        initView();
    }
    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        // Every radio change goes through updateView, which also clears the typed contact value.
        rgCheck.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId){
                    case R.id.rBtn1:
                        curCreateType = CreateType.EMAIL;
                        break;
                    case R.id.rBtn2:
                        curCreateType = CreateType.PHONE;
                        break;
                }
                updateView();
            }
        });

        // Fills the business area with the current country
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> commonBaseBeanList) {

            }

            @Override
            public void onReceiveLatLon(double latitude, double longitude) {

            }

            @Override
            public void onReceiveRegion(int provinceIndex, AreaInfoByLatLonRetBean.CommonBean commonBaseBean) {

            }

            // Only this callback acts: it copies the detected region's id and name into the area
            // fields and label, but leaves timezoneStr untouched.
            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean bean) {
                if(bean!=null){
                    curCountryCode = bean.getId();
                    curCountryCodeName = bean.getName();
                    tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

        // Generated once per screen and shown to the user, so the value displayed is the one
        // addUser later hashes and sends.
        initialPassword = generateInitialPassword();
        tvPassword.setText(String.format(getResources().getString(R.string.create_new_business_hint2), initialPassword));
        tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
        tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));

        // On first creation both country fields are still "", so this takes the else branch and
        // starts an asynchronous lookup that fills the area through onReceiveRegion.
        if (StringUtil.isStringValueValid(curCountryCode) && StringUtil.isStringValueValid(curCountryCodeName)) {
            tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
        } else if (locationInfoHelper != null) {
            locationInfoHelper.getCurrentCountry(true);
        }
        // The list is empty at this point, so the labels show the placeholder text.
        formatNameListStrs();
    }

    /**
     * Clearing the field on every switch keeps an email address from being submitted as a phone
     * number, and the reverse; phone mode also switches to a numeric keyboard.
     */
    private void updateView(){
        // Guards the switch below, which would throw on a null enum.
        if(curCreateType == null){
            curCreateType = CreateType.EMAIL;
        }
        switch (curCreateType){
            case EMAIL:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_business_list2));
                tvPhone.setVisibility(View.GONE);
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case PHONE:
                tvEmailPhoneTitle.setText(getResources().getString(R.string.create_new_business_list10));
                tvPhone.setVisibility(View.VISIBLE);
                etEmailPhone.setText("");
                etEmailPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    /**
     * For example, with three names the first name appears in tvBusinessNamePre and the count 3 is
     * formatted into the register_activity_step3_text9 string.
     */
    private void formatNameListStrs() {
        if (nameListBeanList == null || nameListBeanList.isEmpty()) {
            tvBusinessNamePre.setText("");
            tvBusinessName.setText(getResources().getString(R.string.register_activity_step3_text5));
        } else { // Format
            // When the first element is null, both labels keep whatever they showed before.
            if (nameListBeanList.get(0) != null) {
                String displayBusiness = nameListBeanList.get(0).getName();
                tvBusinessNamePre.setText(StringUtil.formatStr(displayBusiness));
                tvBusinessName.setText(String.format(getResources().getString(R.string.register_activity_step3_text9), nameListBeanList.size()));
            }
        }
    }

    /**
     * Create business pre
     */
    private void saveBusinessPre(){
        // Checks run in a fixed order, and the first failure shows its toast and returns; trimming
        // makes whitespace-only input count as empty.
        String name = etName.getText().toString().trim();
        if(name == null || name.equals("")){ // Name
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips1));
            return;
        }
        String emailPhone = etEmailPhone.getText().toString().trim();
        if(curCreateType == CreateType.EMAIL){
            if(emailPhone == null || emailPhone.equals("")){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips2));
                return;
            }
            boolean isValidEmail = emailPhone.matches("^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+$");
            if(!isValidEmail){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips3));
                return;
            }
        } else if(curCreateType == CreateType.PHONE){
            // Phone mode checks only that the number and area code are non-empty; the digits are
            // not checked further.
            if(emailPhone == null || emailPhone.equals("") || curPhoneAreaCode == null  || curPhoneAreaCode.equals("")){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips5));
                return;
            }
        }
        // The business area is not checked here; an empty or non-numeric country code only stops
        // the chain inside addOrg, after the user has been registered.
        if(nameListBeanList == null || nameListBeanList.isEmpty()){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips10));
            return;
        }
        if(roleId == null || roleId.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.create_new_business_tips13));
            return;
        }
        // Sure save
        addUser();
    }

    /**
     * Re-checks the inputs without showing messages, hashes the password and builds the user
     * request for the current mode.
     */
    private void addUser(){
        String emailPhone = etEmailPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        // Regenerating also refreshes the label, so the password shown still matches the one sent.
        if(initialPassword == null || initialPassword.equals("")){
            initialPassword = generateInitialPassword();
            tvPassword.setText(String.format(getResources().getString(R.string.create_new_business_hint2), initialPassword));
        }
        String password = initialPassword;
        // Only the SHA-256 digest goes into the request; the plain password stays on the screen.
        password = EncryptUtils.getSHA256Digest(password);
        if(emailPhone.equals("")){
            return;
        }
        if(name.equals("")){
            return;
        }
        if(curCreateType == CreateType.PHONE && curPhoneAreaCode.equals("")){
            return;
        }
        RegisterUserReqBean bean = null;
        // Phone mode fills the phone and area code and leaves email null; email mode does the
        // reverse and sends no area code.
        if(curCreateType == CreateType.PHONE){
            bean = new RegisterUserReqBean(password,
                    new RegisterUserReqBean.UserInfoBean(null, emailPhone, name, userName, curPhoneAreaCode));
        } else {
            bean = new RegisterUserReqBean(password,
                    new RegisterUserReqBean.UserInfoBean(emailPhone, null, name, userName, null));
        }
        if(userService == null){
            userService = new UserServiceImpl(mPActivity);
        }
        // On success, getCommon() holds the new user's id as a string, and it is handed to addOrg
        // as the organization's owner.
        userService.addrUser(bean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean homeTokenRetBean) {
                if(homeTokenRetBean != null && homeTokenRetBean.getCommon() != null){
                    String id = homeTokenRetBean.getCommon();
                    addOrg(id);
                }
            }

            // Leaves error handling to CommonSubscriber; addOrg is not called, so the chain stops
            // here.
            @Override
            protected void onErrorReturn(int errorCode, CommonStringRetBean originDataBean) {
                super.onErrorReturn(errorCode, originDataBean);
            }
        });
    }

    private void addOrg(String userId){
        // Uses -1 as the "not a number" marker: "123" gives 123, while a non-numeric id gives -1
        // and the method returns without a request.
        long userIdLong = StringUtil.getLongValue(userId, -1L);
        if(userIdLong == -1L){
            return;
        }
        if(curBusinessType <= 0){
            return;
        }
        if(nameListBeanList == null || nameListBeanList.isEmpty()){
            return;
        }
        if(curCountryCode == null || curCountryCode.equals("")){
            return;
        }
        long countryId = StringUtil.getLongValue(curCountryCode, -1L);
        if(countryId == -1L){
            return;
        }
        if(curBusinessCategory <= 0){
            return;
        }
        // Bundles type, numeric country id, category, timezone and the owner user id, together
        // with the whole name list.
        RegisterOrgReqBean bean = new RegisterOrgReqBean(
                new RegisterOrgReqBean.OrgBean(curBusinessType, countryId, curBusinessCategory,
                timezoneStr, Long.valueOf(userIdLong)), nameListBeanList);
        if(userService == null){
            userService = new UserServiceImpl(mPActivity);
        }
        userService.addOrg(bean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean homeTokenRetBean) {
                // The returned id is the new organization's, and it is passed on as the business
                // to bind the role to.
                if(homeTokenRetBean != null && homeTokenRetBean.getCommon() != null){
                    String id = homeTokenRetBean.getCommon();
                    bindingRelationshipBusiness(id);
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, CommonStringRetBean originDataBean) {
                super.onErrorReturn(errorCode, originDataBean);
            }
        });
    }

    /**
     * Builds the role relationship from roleId and the organization id, both parsed to long.
     */
    private void bindingRelationshipBusiness(String businessId){
        if(userService == null){
            userService = new UserServiceImpl(mPActivity);
        }
        BuildRelationshipReqBean bean = new BuildRelationshipReqBean(StringUtil.getLongValue(roleId),
                StringUtil.getLongValue(businessId), 1);
        userService.addTargetBusiness(bean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean homeTokenRetBean) {
                // The id in this response, not the organization id received earlier, is what
                // bindingPlant2Business gets as its businessId.
                if(homeTokenRetBean != null && homeTokenRetBean.getCommon() != null){
                    String id = homeTokenRetBean.getCommon();
                    bindingPlant2Business(id);
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, CommonStringRetBean originDataBean) {
                super.onErrorReturn(errorCode, originDataBean);
            }
        });
    }

    /**
     * Each missing id ends the chain without a message, so a screen opened without a plantId still
     * creates the user, the organization and the role binding.
     */
    private void bindingPlant2Business(String businessId){
        if(plantId == null || plantId.equals("")){
            return;
        }
        if(businessId == null || businessId.equals("")){
            return;
        }
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Both lists hold exactly one element: the business id in the first and the plant id in
        // the second.
        List<Long> userIdList = new ArrayList<>();
        userIdList.add(StringUtil.getLongValue(businessId));
        List<Long> plantIdList = new ArrayList<>();
        plantIdList.add(StringUtil.getLongValue(plantId));
        AssociatePlantToBusinessReqBean bean = new AssociatePlantToBusinessReqBean(userIdList, plantIdList);
        plantService.associatePlant2Business(bean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean homeTokenRetBean) {
                // Tells EventBus subscribers that relations of this plant changed, then opens the
                // associated business list; this screen does not finish itself here.
                EventBus.getDefault().post(new EditPlantRelationEvent(plantId, ""));
                PlantAssociatedBusinessListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean originDataBean) {
                super.onErrorReturn(errorCode, originDataBean);
            }
        });
    }

    /**
     * Ignores anything but RESULT_OK and dispatches on the request code; within each branch an
     * empty or missing value leaves the current state alone, except in the name list and role
     * branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PHONE_AREA_CODE){ // Phone Area Code
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String displayName = bundle.getString("displayName", "");
                        String code = bundle.getString("code", "");
                        if(code != null && !code.equals("")){
                            curPhoneAreaCode = code;
                            // Shows the code in brackets, for example "(+44)", and falls back to
                            // 86 if formatting yields nothing.
                            tvPhone.setText("(+" + StringUtil.formatStr(curPhoneAreaCode, "86") + ")");
                        }
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE){ // Business Type
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String displayName = bundle.getString("displayName", "");
                        // -1 marks a missing "type" extra; any other value becomes the current
                        // business type.
                        int businessType = bundle.getInt("type", -1);
                        if(businessType != -1){
                            curBusinessType = businessType;
                            tvBusinessType.setText(BusinessHelper.parseBusinessTypeTitleStr(mPActivity, curBusinessType));
                        }
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE){ // Business Country
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String displayName = bundle.getString("displayName", "");
                        String cityCode = bundle.getString("code", "");
                        // The country picker returns the timezone in "otherInfo", and it is stored
                        // only when a country code also came back.
                        String timezone = bundle.getString("otherInfo", "");
                        if(cityCode != null && !cityCode.equals("")){
                            curCountryCode = cityCode;
                            curCountryCodeName = displayName;
                            timezoneStr = timezone;
                            tvBusinessArea.setText(StringUtil.formatStr(curCountryCodeName));
                        }
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST){ // Business name list
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        // The whole list is replaced; a result without this key sets it to null,
                        // which formatNameListStrs and the save checks treat as empty.
                        nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
                        formatNameListStrs();
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_ASSOCIATE){ // Support plate
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        checkedPlateStrs = bundle.getString("checkedPlateStrs", "");
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE) { // Role
                if (data != null) {
                    // roleId is overwritten even when the extra is null, which makes the next save
                    // fail at the role check.
                    String id = data.getStringExtra("roleID");
                    String roleStr = data.getStringExtra("roleTitle");
                    roleId = id;
                    // The label changes only for a non-empty title, so it can keep showing an
                    // older role after roleId has changed.
                    if (!TextUtils.isEmpty(roleStr)) {
                        tvRole.setText(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, roleStr));
                    }
                }
            } else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE){ // Business category
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String displayName = bundle.getString("displayName", "");
                        int businessCategory = bundle.getInt("type", -1);
                        if(businessCategory != -1){
                            curBusinessCategory = businessCategory;
                            tvBusinessCategory.setText(BusinessHelper.parseBusinessCategoryTitleStr(mPActivity, curBusinessCategory));
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.lyPhone)
    public void onPhone(){ // Phone
        // Passes the current area code so the picker can show it as the selection.
        SingleCheckedListActivity.startFromPhoneCode(mPActivity,
                getResources().getString(R.string.create_new_business_text5), curPhoneAreaCode);
    }
    @OnClick(R.id.lyBusinessType)
    public void onBusinessType(){ // Business type
        SingleCheckedListActivity.startFromBusinessType(mPActivity,
                getResources().getString(R.string.create_new_business_text6), curBusinessType);
    }
    @OnClick(R.id.lyBusinessName)
    public void onBusinessName(){ // Business name
        // Hands over the current name list so it can be edited rather than rebuilt.
        BusinessNameListActivity.startFrom(mPActivity, nameListBeanList);
    }
    @OnClick(R.id.lyBusinessArea)
    public void onBusinessArea(){ // Business area
        // Passes the current country code, which may still be "" while the location lookup is
        // pending.
        SingleCheckedListActivity.startFromBusinessCountry(mPActivity,
                getResources().getString(R.string.create_new_business_text7), curCountryCode);
    }
    @OnClick(R.id.lyBusinessCategory)
    public void onBusinessCategory(){ // Business category
        SingleCheckedListActivity.startFromBusinessCategory(mPActivity,
                getResources().getString(R.string.register_activity_step3_text10), curBusinessCategory);
    }

    @OnClick(R.id.lyRole)
    public void onRole(){ // Role
        // The request code given here is the one onActivityResult matches for the role branch.
        AssociateRoleActivity.startFrom(mPActivity, roleId, RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE,
                AssociateRelationInfoEditActivity.RelationType.BUSINESS);
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        // Hides the keyboard before validation, so toasts are not covered by it.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        saveBusinessPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Delegates to the base class's back handling.
        onBackKey();
    }
}
