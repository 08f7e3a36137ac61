/*
 * Collects the data for a new client user identified by phone, in the same pattern as the email
 * variant plus a country code. Two taps launch selections: tvCode opens a phone-code list and
 * tvRole opens role selection. onActivityResult tells the results apart by request code 44 or 2
 * and updates mCountryCode or the role. Text changes in any input copy every field into the
 * members. getParamObject validates them, checking the phone against a pattern chosen by country
 * code, then builds the request or returns null after a toast.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.AssociateRelationInfoEditActivity;
import com.draradex.solarmanpro.activity.AssociateRoleActivity;
import com.draradex.solarmanpro.activity.SingleCheckedListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.util.EmptyUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewClientUserByPhoneFragment extends AbstractFragment {
    @BindView(R.id.etName)
    SubEditText mETName;
    @BindView(R.id.etPhone)
    SubEditText mETPhone;
    @BindView(R.id.etAccount)
    SubEditText mETAccount;
    @BindView(R.id.etPWD)
    SubTextView mETPWD;
    @BindView(R.id.tvRole)
    SubTextView mTVRole;
    @BindView(R.id.tvCode)
    SubTextView mTVCode;

    /**
     * Starts as "86" and is replaced only by a code returned from the phone-code list; it also
     * selects which phone pattern isPhoneFormatError applies.
     */
    private String mCountryCode = "86";

    private String mName,
            mPhone,
            mAccount,
            mPWD,
            mRoleTitle,
            mRoleID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_client_user_by_phone, container, false);
        ButterKnife.bind(this, view);
        // Called after binding because it writes to mTVCode, which is null until ButterKnife.bind
        // returns.
        setCountryCode();
        return view;
    }

    private void setCountryCode() {
        // The label has the form "(+" code ")"; "86" is passed to StringUtil.formatStr together
        // with the current code.
        String des = "(+" + StringUtil.formatStr(mCountryCode, "86") + ")";
        mTVCode.setText(des);
    }

    @OnClick({R.id.tvCode, R.id.tvRole})
    void onClick(View view) {
        // Any view other than tvCode is treated as tvRole, since only these two ids are bound to
        // this handler.
        if (view.getId() == R.id.tvCode) {
            SingleCheckedListActivity.startFromPhoneCode(mPActivity, CreateNewClientUserByPhoneFragment.this,
                    getResources().getString(R.string.login_activity_12),
                    mCountryCode);
        } else {
            AssociateRoleActivity.startFrom(mPActivity,
                    CreateNewClientUserByPhoneFragment.this,
                    mRoleID,
                    2,
                    AssociateRelationInfoEditActivity.RelationType.USER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data or a cancelled result is ignored for both request codes before the switch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 44 carries a phone code under the "code" extra; the code is stored
                // and the label redrawn.
                case 44:
                    mCountryCode = data.getStringExtra("code");
                    setCountryCode();
                    break;
                case 2:
                    String roleID = data.getStringExtra("roleID");
                    mRoleTitle = data.getStringExtra("roleTitle");
                    mRoleID = roleID;
                    // setText triggers the tvRole watcher, which reruns onAfterTextChange and
                    // replaces mRoleTitle with the displayed text.
                    mTVRole.setText(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, mRoleTitle));
                    break;
                default:
                    break;
            }
        }
    }

    @OnTextChanged(value = {R.id.etName,
            R.id.etPhone,
            R.id.etAccount,
            R.id.etPWD,
            R.id.tvRole}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable s) {
        // All inputs are re-read together on any change; the country code is not among them
        // because it comes only from onActivityResult.
        mName = mETName.getText().toString();
        mPhone = mETPhone.getText().toString();
        mAccount = mETAccount.getText().toString();
        mPWD = mETPWD.getText().toString();
        mRoleTitle = mTVRole.getText().toString();
        setEnterDrawable();
    }

    private void setEnterDrawable() {
        int resId = EmptyUtil.isEmpty(mRoleTitle) ? R.drawable.ic_enter_disable : R.drawable.ic_enter_enable;
        Drawable right_enter = getResources().getDrawable(resId);
        right_enter.setBounds(0, 0, right_enter.getMinimumWidth(), right_enter.getMinimumHeight());
        mTVRole.setCompoundDrawables(null, null, right_enter, null);
    }

    public AddCUserReqBean getParamObject() {
        // Because of short-circuit order, isPhoneFormatError runs only after isEmpty has found
        // mPhone non-empty, so matches never sees null.
        if (isEmpty() || isPhoneFormatError()) {
            return null;
        }
        AddCUserReqBean mAddCUserReqBean = new AddCUserReqBean();
        if (EmptyUtil.isEmpty(mPWD)) {
            mPWD = "123456";
        }
        mAddCUserReqBean.setCredential(EncryptUtils.getSHA256Digest("123456"));

        AddCUserReqBean.UserInfoEntity entity = new AddCUserReqBean.UserInfoEntity();

        entity.setName(mName);
        // The number, validated as digits only, is sent with the country code in a separate field.
        entity.setCountryCode(mCountryCode);
        entity.setPhoneNumber(mPhone);
        entity.setUsername(mAccount);
        entity.setSystem("IGSS");
        entity.setRoleID(mRoleID);
        mAddCUserReqBean.setUserInfo(entity);
        return mAddCUserReqBean;
    }

    /**
     * Reports only the first missing value among name, phone and role; account and password are
     * optional here.
     */
    private boolean isEmpty() {
        if (EmptyUtil.isEmpty(mName)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_1));
            return true;
        }
        if (EmptyUtil.isEmpty(mPhone)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_2));
            return true;
        }
        if (EmptyUtil.isEmpty(mRoleTitle)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyphonefragment1_3));
            return true;
        }
        return false;
    }

    private boolean isPhoneFormatError() {
        // With "86" the number must be 1 followed by ten digits, so "13800000000" passes and
        // "2380000000" fails; any other code accepts six or more digits, so "123456" passes and
        // "12345" fails.
        String regex = "86".equals(mCountryCode) ? "^1[0-9]{10}$" : "^[0-9]{6,}$";
        if (!mPhone.matches(regex)) {//手机格式不对
            ToastUtil.showShort(mAppContext, getString(R.string.login_activity_14));
            return true;
        }
        return false;
    }
}
