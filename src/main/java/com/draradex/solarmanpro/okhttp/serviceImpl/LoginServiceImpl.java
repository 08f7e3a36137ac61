/*
 * Wraps the login, role and permission calls in ApiTransformer with the activity from the
 * constructor. The login variants fill fixed literal arguments themselves.
 * getUserPermissionList(language, flag) first fetches user info and stores the user, organization
 * and area ids in shared preferences, the user id in UserDao and business types in
 * PermissionHelper. Only then, if a role id is present, does it request that role's permissions.
 * Code that reads UID, ORG_ID or AREA_ID depends on this chain having run.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.RolesReqBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.StringUtil;

import rx.Observable;
import rx.functions.Func1;

public class LoginServiceImpl {

    /**
     * Also passed as the Context for every SharedPrefUtil write in the permission chain.
     */
    private AbstractActivity ctx;

    public LoginServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Passes the literals "password" first and "test" fifth, with the caller's values between them
     * and offset last.
     */
    public Observable<LoginRetBean> login(String username, String pwd, String ssid, int offset, boolean isShowProgressDialog) {
        return ServiceFactory.instanceLoginService().login("password", username, pwd, ssid, "test", offset)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Same literals as login, with orgId inserted before offset.
     */
    public Observable<LoginRetBean> loginOrg(String username, String pwd, String ssid, String orgId, int offset, boolean isShowProgressDialog) {
        return ServiceFactory.instanceLoginService().loginOrg("password", username, pwd, ssid, "test", orgId, offset)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The verification code takes the slot where login passes the password, and the literal
     * "captcha" takes the slot where login passes ssid.
     */
    public Observable<LoginRetBean> login4Verify(String username, String verificationCode, int offset, boolean isShowProgressDialog) {
        return ServiceFactory.instanceLoginService().login4Verify("password", username, verificationCode, "captcha", "test", offset)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Always shows the dialog, since the flag is hard-wired to true.
     */
    public Observable<UserPermissionListRetBean> getUserPermissionList(String roleId) {
        return ServiceFactory.instanceLoginService().getUserPermissionList(roleId).compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Two requests in sequence. The user-info call always runs with the dialog off, so
     * isShowProgressDialog affects only the permission request.
     */
    public Observable<UserPermissionListRetBean> getUserPermissionList(String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceUserService().getUserInfo(language).compose(ApiTransformer.apiTransformer(ctx, false)).
                onErrorReturn(new Func1<Throwable, UserInfoRetBean>() {
                    @Override
                    public UserInfoRetBean call(Throwable throwable) {
                        // Turning any user-info error into a null item keeps the chain alive. With
                        // null, every check below fails and the caller gets an empty completion
                        // instead of an error.
                        return null;
                    }
                }).flatMap(new Func1<UserInfoRetBean, Observable<UserPermissionListRetBean>>() {
                    @Override
                    public Observable<UserPermissionListRetBean> call(UserInfoRetBean userInfoRetBean) {
                        //  登录账号ID
                        if (userInfoRetBean != null && userInfoRetBean.getUserInfo() != null &&
                                StringUtil.isStringValueValid(userInfoRetBean.getUserInfo().getId())) {
                            // UID is written only when the id passes isStringValueValid, so an
                            // invalid id leaves any earlier value in place.
                            SharedPrefUtil.putString(ctx, SharedPreKey.UID, userInfoRetBean.getUserInfo().getId());

                            //  通过以上ID，为了使得数据库与此用户ID挂钩
                            UserDao userDao = UserDao.getInStance();
                            if (userDao != null) {
                                // The string id is converted with getLongValue, for example
                                // "12345" becomes 12345L, to tie the database to this user.
                                userDao.setUserId(StringUtil.getLongValue(userInfoRetBean.getUserInfo().getId()));
                            }
                        }
                        // Checked separately from the user branch, so organization data is stored
                        // even when the user id is missing.
                        if (userInfoRetBean != null && userInfoRetBean.getOrganization() != null) {
                            //  获取当前登录账号，有权限访问的企业类型
                            if (userInfoRetBean.getOrganization().getBusinessType() != null) {
                                // Adds the organization's business types to PermissionHelper's
                                // view-permission list.
                                PermissionHelper.getInstance().insert2ViewPermissionList(userInfoRetBean.getOrganization().getBusinessType());

                            }

                            //  组织ID
                            SharedPrefUtil.putString(ctx, SharedPreKey.ORG_ID, userInfoRetBean.getOrganization().getId());

                            //  区域ID
                            SharedPrefUtil.putString(ctx, SharedPreKey.AREA_ID, userInfoRetBean.getOrganization().getAreaId());
                        }
                        //  roleId用于获取操作等权限列表
                        if (userInfoRetBean != null && userInfoRetBean.getOrgUser() != null &&
                                StringUtil.isStringValueValid(userInfoRetBean.getOrgUser().getRoleId())) {
                            // Only a valid roleId leads to the second request, which uses the
                            // caller's dialog flag.
                            return ServiceFactory.instanceLoginService().getUserPermissionList(userInfoRetBean.getOrgUser().getRoleId()).
                                    compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
                        } else {
                            // Completes without emitting, so subscribers see onCompleted but never
                            // onNext when no role id is available.
                            return Observable.empty();
                        }
                    }
                });
    }

    /**
     * 外部用户的角色列表
     *
     * @return
     */
    public Observable<RolesRetBean> getOutUserRoles() {
        // Both role queries use a size of 1000 and differ only in the first RolesReqBean argument:
        // 1 here, 2 in getOutBusinessRoles.
        return ServiceFactory.instanceLoginService().getRoles(new RolesReqBean(1, 1, 1000, 2))
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * 外部企业的角色列表
     *
     * @return
     */
    public Observable<RolesRetBean> getOutBusinessRoles() {
        // Same request as getOutUserRoles except that the first argument is 2. The dialog is
        // always shown.
        return ServiceFactory.instanceLoginService().getRoles(new RolesReqBean(2, 1, 1000, 2))
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

}
