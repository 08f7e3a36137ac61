/*
 * Binds the profile layout with ButterKnife, then fills in the version and the current language
 * from local data. It fetches the user's info from the user service on creation, on each pull-down
 * and on onUpdate. The fetch writes the name, role and photo only while the views are still bound,
 * and ends the pull in onFinish. The click handlers open the language list, the settings, profile
 * editing and the manual page for the app language. Logout asks for confirmation in a dialog,
 * clears the stored tokens, sets the logout flag in shared preferences and restarts at the login
 * screen with the activity stack cleared.
 */
package com.draradex.solarmanpro.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.bumptech.glide.Glide;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.PersonalInformationActivity;
import com.draradex.solarmanpro.activity.PersonalSettingActivity;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "Me" tab: the signed-in user's photo, name and role, the language, settings, the user
 * manual, the version, and log out. Pulling the page down reloads the user.
 */
public class MineFragment extends AbstractFragment {
    /**
     * These views stay null until ButterKnife.bind runs in onCreateView, which is why the request
     * callbacks check tvName and mSubScrollview before using them.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.toolbar)
    TintToolbar toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.mSubScrollview)
    SubScrollView mSubScrollview;
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;
    @BindView(R.id.lyLanguage)
    LinearLayout lyLanguage;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;
    @BindView(R.id.lyAbout)
    LinearLayout lyAbout;
    @BindView(R.id.btnLogout)
    SubButton btnLogout;
    @BindView(R.id.tvSet)
    SubTextView tvSet;
    @BindView(R.id.lySet)
    LinearLayout lySet;
    @BindView(R.id.tvCustomer)
    SubTextView tvCustomer;
    @BindView(R.id.lyCustomer)
    LinearLayout lyCustomer;
    @BindView(R.id.tvManual)
    SubTextView tvManual;
    @BindView(R.id.lyManual)
    LinearLayout lyManual;
    @BindView(R.id.btnEdit)
    SubImageButton btnEdit;

    /**
     * Created in initView; onUpdate treats it still being null as meaning the view has not been
     * built yet.
     */
    private UserServiceImpl userService;

    public MineFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.mine_fragment, container, false);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, parent);
        initView();
        return parent;
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        // Version and language are set once from local data and change only when the view is built
        // again.
        tvVersion.setText(AppUtil.getVersion(mAppContext));
        tvLanguage.setText(LanguageHelper.getCurrentLanguageType(mAppContext).getTypeValue());
        // A pull down reloads the user; onFinish of that request ends the pull.
        mSubScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetUserInfo();
            }
        });
        // Initial load; it needs userService, which was created at the top of initView.
        doGetUserInfo();
    }

    @Override
    public void onUpdate() {
        if (userService != null) {
            doGetUserInfo();
        }
    }

    private void doGetUserInfo() {
        userService.getUserInfo(AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(UserInfoRetBean retBean) {
                // A null tvName means the bound views are gone, so the result is dropped before
                // any view is touched.
                if (retBean == null || tvName == null) {
                    return;
                }
                UserInfoRetBean.UserInfoBean userInfo = retBean.getUserInfo();
                // userInfo and orgUser may each be missing; null is then passed to formatStr
                // instead of skipping the field.
                tvName.setText(StringUtil.formatStr(userInfo == null ? null : userInfo.getName()));
                tvRole.setText(StringUtil.formatStr(retBean.getOrgUser() == null ? null : retBean.getOrgUser().getRoleName()));
                // Placeholder and error share the default portrait, so a missing or failed photo
                // shows the same image as a loading one.
                Glide.with(mPActivity)
                        .load(userInfo == null ? null : userInfo.getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull after success or failure; it is skipped when the view is gone.
                if (mSubScrollview != null) {
                    mSubScrollview.onRefreshComplete();
                }
            }
        });
    }

    @OnClick(R.id.lyLanguage)
    void onLanguage() {
        SupportedLanguageListActivity.startFromMine(mPActivity);
    }

    @OnClick(R.id.lySet)
    void onSet() {
        PersonalSettingActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyManual)
    void onManual() {
        // The manual address is the manual_url format filled with the app language, so each
        // language opens its own page.
        WebViewActivity.startFrom(mPActivity, String.format(getResources().getString(R.string.manual_url), AppUtil.getLan(mPActivity)),
                getResources().getString(R.string.mine_fragment_manual));
    }

    @OnClick(R.id.btnEdit)
    void onEdit() {
        PersonalInformationActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnLogout)
    void onLogout() {
        // logout runs only from the OK button; Cancel has no listener and only closes the dialog.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.mine_fragment_logout))
                .setMessage(getResources().getString(R.string.mine_fragment_logout_tips))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * Drops the session (the tokens) but keeps the account, which the login screen fills in, and
     * starts the login screen in a fresh task.
     */
    private void logout() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // With no stored user nothing is cleared, but the logout flag and the restart still
        // happen.
        if (userBean != null) {
            userBean.setTokenType(null);
            userBean.setAccessToken(null);
            userBean.setRefreshToken(null);
            UserDao.getInStance().createOrUpdate(userBean);
        }
        // The flag is stored as the text form of true, not as a boolean.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.IS_LOGOUT, String.valueOf(true));

        // Finishes every activity the stack manager tracks; the CLEAR_TASK and NEW_TASK flags also
        // start login in an empty task, so Back cannot return to signed-in pages.
        ActivityManager.getStackManager().popAllActivitys();
        Intent intent = new Intent(mPActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
