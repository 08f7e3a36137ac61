/*
 * Declares the sign-in calls and the role lookups. The three token calls post form fields to the
 * same path and differ only in which fields they send. loginOrg adds org_id. login4Verify carries
 * the captcha in the password field and sends auth_type where the others send ssid. Retrofit
 * encodes @Field values as application/x-www-form-urlencoded and leaves out a field whose value is
 * null. Roles are fetched with a JSON body, and one role's permissions by putting its id in the
 * path.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.RolesReqBean;
import com.draradex.solarmanpro.okhttp.retBean.LoginRetBean;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPermissionListRetBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Sign-in (token) and the signed-in user's roles and permissions. identity_type: 1 phone,
 * 2 email, 3 user name.
 */
public interface LoginService {

    /**
     * grant_type comes from the caller on each token call, not from this path, so this one URL
     * serves all three sign-in variants.
     */
    String TOKEN_PATH = "oauth2-s/oauth/token";
    String ROLE_PATH = "user-s/acc/role";

    //账号密码登录
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> login(@Field("grant_type") String grantType, @Field("username") String username,
                                   @Field("password") String password, @Field("ssid") String ssid,
                                   @Field("client_id") String clientId, @Field("identity_type") int identityType);

    //登录到指定的组织
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> loginOrg(@Field("grant_type") String grantType, @Field("username") String username,
                                      @Field("password") String password, @Field("ssid") String ssid,
                                      @Field("client_id") String clientId, @Field("org_id") String orgId,
                                      @Field("identity_type") int identityType);

    //验证码登录，password为验证码
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<LoginRetBean> login4Verify(@Field("grant_type") String grantType, @Field("username") String username,
                                          @Field("password") String captcha, @Field("auth_type") String authType,
                                          @Field("client_id") String clientId, @Field("identity_type") int identityType);

    //角色的操作权限
    @GET(ROLE_PATH + "/{roleId}/permissions")
    Observable<UserPermissionListRetBean> getUserPermissionList(@Path("roleId") String roleId);

    //角色列表
    @POST(ROLE_PATH + "/list")
    @Headers("Content-Type: application/json")
    Observable<RolesRetBean> getRoles(@Body RolesReqBean bean);
}
