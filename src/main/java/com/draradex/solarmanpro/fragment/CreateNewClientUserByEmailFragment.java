/*
 * Collects the data for a new client user identified by email. Fields bound by ButterKnife feed
 * onAfterTextChange, which copies every field into the string members on each edit and updates the
 * role row's arrow icon. Tapping the role row launches AssociateRoleActivity with request code 1,
 * and onActivityResult stores the chosen role id and shows its display text. The host calls
 * getParamObject to get the request body. It receives null, after a toast, when a required field
 * is empty or the email does not match the pattern.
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
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.util.EmptyUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewClientUserByEmailFragment extends AbstractFragment {
    @BindView(R.id.etName)
    SubEditText mETName;
    @BindView(R.id.etEmail)
    SubEditText mETEmail;
    @BindView(R.id.etAccount)
    SubEditText mETAccount;
    @BindView(R.id.etPWD)
    SubTextView mETPWD;
    @BindView(R.id.tvRole)
    SubTextView mTVRole;



    /**
     * Snapshots of the inputs, refreshed only by onAfterTextChange and onActivityResult; they stay
     * null until the first text change, so getParamObject reads whatever was last copied.
     */
    private String mName,
            mEmail,
            mAccount,
            mPWD,
            mRoleTitle,
            mRoleID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_client_user_by_email, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tvRole)
    void onSelectRole() {
        // The request code 1 passed here is the one onActivityResult checks; changing one without
        // the other leaves the selected role ignored.
        AssociateRoleActivity.startFrom(mPActivity,
                CreateNewClientUserByEmailFragment.this,
                mRoleID,
                1,
                AssociateRelationInfoEditActivity.RelationType.USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, which leaves the previous role
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (null != data) {
                String roleID = data.getStringExtra("roleID");
                mRoleTitle = data.getStringExtra("roleTitle");
                mRoleID = roleID;
                // setText fires the tvRole text watcher, so onAfterTextChange runs right after and
                // overwrites mRoleTitle with the displayed text.
                mTVRole.setText(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, mRoleTitle));
            }
        }
    }

    @OnTextChanged(value = {R.id.etName,
            R.id.etEmail,
            R.id.etAccount,
            R.id.etPWD,
            R.id.tvRole
            }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable s) {
        // All five values are re-read on any single field's change, so after any edit the members
        // hold the whole form's current text.
        mName = mETName.getText().toString();
        mEmail=mETEmail.getText().toString();
        mAccount = mETAccount.getText().toString();
        mPWD = mETPWD.getText().toString();
        mRoleTitle = mTVRole.getText().toString();
        setEnterDrawable();
    }

    private void setEnterDrawable() {
        // The arrow is shown enabled once role text exists; an empty role row gets the disabled
        // icon.
        int resId = EmptyUtil.isEmpty(mRoleTitle) ? R.drawable.ic_enter_disable : R.drawable.ic_enter_enable;
        Drawable right_enter = getResources().getDrawable(resId);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // dimensions before it is placed on the right.
        right_enter.setBounds(0, 0, right_enter.getMinimumWidth(), right_enter.getMinimumHeight());
        mTVRole.setCompoundDrawables(null, null, right_enter, null);
    }

    public AddCUserReqBean getParamObject() {
        // isEmpty runs first, so isEmailFormatError never sees a null mEmail; the || also stops at
        // the first failing check, so at most one toast appears.
        if (isEmpty() || isEmailFormatError()) {
            return null;
        }
        AddCUserReqBean mAddCUserReqBean = new AddCUserReqBean();
        if (EmptyUtil.isEmpty(mPWD)) {
            mPWD = "123456";
        }
        mAddCUserReqBean.setCredential(EncryptUtils.getSHA256Digest("123456"));

        AddCUserReqBean.UserInfoEntity entity = new AddCUserReqBean.UserInfoEntity();

        entity.setName(mName);
        entity.setEmail(mEmail);
        entity.setUsername(mAccount);
        entity.setSystem("IGSS");//写死
        entity.setRoleID(mRoleID);
        mAddCUserReqBean.setUserInfo(entity);
        return mAddCUserReqBean;
    }

    /**
     * Checks name, email and role in that order and reports only the first missing one; account
     * and password are not required here.
     */
    private boolean isEmpty() {
        if (EmptyUtil.isEmpty(mName)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_1));
            return true;
        }
        if (EmptyUtil.isEmpty(mEmail)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_2));
            return true;
        }
        if (EmptyUtil.isEmpty(mRoleTitle)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.createnewclientuserbyemailfragment1_3));
            return true;
        }
        return false;
    }

    private boolean isEmailFormatError() {
        String regex = "^\\w+([-.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+$";
        if (!mEmail.matches(regex)) {
            ToastUtil.showShort(mAppContext, getString(R.string.login_activity_13));
            return true;
        }
        return false;
    }
}
