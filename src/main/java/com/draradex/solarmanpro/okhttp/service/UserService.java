/*
 * Declares the Retrofit interface for account, organization, relationship and verification-code
 * HTTP endpoints. Each method maps its arguments onto query parameters, path segments, form fields
 * or a request body, and returns an rx Observable of the matching response bean. The path
 * constants are joined with suffixes inside the annotations, so each final URL is fixed when the
 * code compiles. LoginServiceImpl, for example, gets an implementation through
 * ServiceFactory.instanceUserService() and chains getUserInfo into a permission lookup.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.AddCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.EditUserInfoReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.UserPushInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BindedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CUsersRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.ExistedBusinessListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgListRetBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    /**
     * Used only with the "/structure" suffix, so getGroupStructure requests
     * group-s/acc/group/structure with no parameters.
     */
    String GROUP_PATH = "group-s/acc/group";
    /**
     * Joined with suffixes for four endpoints: "/user" for addUser, "/org" for addOrg, "/register"
     * for registerUser. For example, USER_BASE_PATH + "/register" gives user-s/acc/register.
     */
    String USER_BASE_PATH = "user-s/acc";
    /**
     * getUserOrgList appends "/my" and registerOrg appends "/register". addOrg's URL,
     * USER_BASE_PATH + "/org", resolves to this same string without a suffix.
     */
    String USER_ORG_BASE_PATH = "user-s/acc/org";
    /**
     * sendEmailCode appends "/{email}/captcha", so the address itself becomes a path segment.
     * Language, type, purpose and system go as form fields.
     */
    String USER_EMAIL_BASE_PATH = "user-s/acc/user/email";
    /**
     * sendPhoneCode appends "/{phone}/captcha" and sends the same four form fields as the email
     * variant.
     */
    String USER_PHONE_BASE_PATH = "user-s/acc/user/phone-number";
    /**
     * modifyUserName posts an EditUserInfoReqBean here as JSON.
     */
    String USER_INFO_PATH = "user-s/acc/my/info";
    /**
     * modifyUserUserName posts a caller-built RequestBody under a text/plain header, so the caller
     * controls the raw bytes sent.
     */
    String USER_USERNAME_PATH = "user-s/acc/my/username";
    /**
     * getUserInfo reads this with a language query. LoginServiceImpl then reads the result's user
     * info, organization and orgUser to store ids and fetch permissions.
     */
    String USER_ORG_INFO_PATH = "user-s/acc/org/login-user";
    /**
     * modifyUserPushInfo posts a UserPushInfoReqBean as JSON and gets back only a BaseRetBean.
     */
    String USER_PUSH_PATH = "user-s/acc/my/push-reg-info"; //个人推送注册信息管理
    /**
     * Shared by two calls that differ in how many segments they add. modifyUserPassword appends
     * two segments (old then new password) and sends no body. resetPassword appends one segment
     * with the new password and sends identifier, identityType and captcha as form fields.
     */
    String USER_PASSWORD_PATH = "user-s/acc/my/password";
    /**
     * modifyUserEmail puts the new address in the path and sends the captcha as a form field.
     */
    String USER_EMAIL_PATH = "user-s/acc/my/email";
    /**
     * modifyUserPhone appends the country code and then the number as two segments, for example
     * .../phone-number/{countryCode}/{phone}, with the captcha as a form field.
     */
    String USER_PHONE_PATH = "user-s/acc/my/phone-number";
    /**
     * modifyUserLanguage puts the language code in a single path segment and sends no body.
     */
    String USER_LANGUAGE_PATH = "user-s/acc/my/language";
    /**
     * getGroupMemberList adds selectGroupId and name filters to the shared paging parameters.
     */
    String USER_ORG_USERS_PATH = "user-s/acc/org/users"; //根据条件分页查询用户，和该机构的关联关系
    /**
     * Plural "entity-rels" paths are read with GET and filtered by targetEntityName. The singular
     * "entity-rel" paths below are written with POST.
     */
    String TARGET_BUSINESSES_PATH = "user-s/acc/entity-rels/target-org"; //查询企业的关联关系
    /**
     * addTargetBusiness posts a JSON BuildRelationshipReqBean to this path. modifyTargetBusiness
     * appends "/{relationId}" and passes the new role only as the roleId query parameter.
     */
    String TARGET_BUSINESS_PATH = "user-s/acc/entity-rel/target-org"; //创建或修改企业的关联关系
    /**
     * getBindedUserList reads personal relations here with the same filter and paging as the
     * business variant.
     */
    String TARGET_PERSONS_PATH = "user-s/acc/entity-rels/target-personal"; //查询个人的关联关系
    /**
     * addTargetPerson and modifyTargetPerson mirror the business pair above, with the same body,
     * segment and roleId usage.
     */
    String TARGET_PERSON_PATH = "user-s/acc/entity-rel/target-personal"; //创建或修改个人的关联关系
    /**
     * getExistedBusinessList sends its search text as the keyword query, not as targetEntityName.
     */
    String BUSINESSES_PATH = "user-s/acc/orgs";//根据条件查询企业
    /**
     * getExistedUserList sends keyword plus an int keywordType alongside the paging parameters.
     */
    String C_USERS_PATH = "user-s/acc/users";//根据条件查询用户
    /**
     * Resolves to the same string as USER_BASE_PATH + "/user". addCUser posts an AddCUserReqBean
     * here, while addUser posts a RegisterUserReqBean.
     */
    String ADD_C_USER_PATH = "user-s/acc/user";//创建新用户，并且建立和谋个主体的关联关系

    /**
     * 根据条件分页查询企业集合
     *
     * @param page
     * @param size
     * @param direction
     * @param property
     * @param targetEntityName
     * @param language
     * @return
     */
    @GET(BUSINESSES_PATH)
    Observable<ExistedBusinessListRetBean> getExistedBusinessList(@Query("keyword") String targetEntityName, @Query("page") int page, @Query("size") int size,
                                                                  @Query("order.direction") String direction, @Query("order.property") String property,
                                                                  @Query("language") String language);

    /**
     * 根据条件分页查询用户集合
     *
     * @param page
     * @param size
     * @param direction
     * @param property
     * @param targetEntityName 查询关键字
     * @param language
     * @return
     */
    @GET(C_USERS_PATH)
    Observable<CUsersRetBean> getExistedUserList(@Query("keyword") String targetEntityName, @Query("keywordType") int keywordType, @Query("page") int page, @Query("size") int size,
                                                 @Query("order.direction") String direction, @Query("order.property") String property,
                                                 @Query("language") String language);

    /**
     * 添加用户
     *
     * @param bean
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(ADD_C_USER_PATH)
    Observable<CommonStringRetBean> addCUser(@Body AddCUserReqBean bean);

    /**
     * 获取关联企业列表
     *
     * @param page
     * @param size
     * @param direction
     * @param property
     * @param targetEntityName
     * @param language
     * @return
     */
    @GET(TARGET_BUSINESSES_PATH)
    Observable<BindedBusinessListRetBean> getBindedBusinessList(@Query("targetEntityName") String targetEntityName, @Query("page") int page, @Query("size") int size,
                                                                @Query("order.direction") String direction, @Query("order.property") String property,
                                                                @Query("language") String language);

    /**
     * 获取绑定用户列表
     *
     * @param page
     * @param size
     * @param direction
     * @param property
     * @param targetEntityName
     * @param language
     * @return
     */
    @GET(TARGET_PERSONS_PATH)
    Observable<TargetPersonsRetBean> getBindedUserList(@Query("targetEntityName") String targetEntityName, @Query("page") int page, @Query("size") int size,
                                                       @Query("order.direction") String direction, @Query("order.property") String property,
                                                       @Query("language") String language);

    /**
     * 机构联系人关系创建
     *
     * @param bean
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(TARGET_BUSINESS_PATH)
    Observable<CommonStringRetBean> addTargetBusiness(@Body BuildRelationshipReqBean bean);

    /**
     * 个人联系人关系创建
     *
     * @param bean
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(TARGET_PERSON_PATH)
    Observable<CommonStringRetBean> addTargetPerson(@Body BuildRelationshipReqBean bean);

    /**
     * 根据条件分页查询指定机构下的全部用户，带有授权操作
     *
     * @param page
     * @param size
     * @param direction
     * @param property
     * @param groupId
     * @param name
     * @return
     */
    @GET(USER_ORG_USERS_PATH)
    Observable<GroupMemberListRetBean> getGroupMemberList(@Query("page") int page, @Query("size") int size, @Query("order.direction") String direction, @Query("order.property") String property, @Query("selectGroupId") String groupId, @Query("name") String name);

    /**
     * 获取用户信息
     *
     * @param lang
     * @return
     */
    @GET(USER_ORG_INFO_PATH)
    Observable<UserInfoRetBean> getUserInfo(@Query("language") String lang);

    /**
     * 获取主体信息
     *
     * @return
     */
    @GET(USER_ORG_BASE_PATH + "/my")
    Observable<UserOrgListRetBean> getUserOrgList(@Query("language") String language);

    /**
     * 机构联系人关系修改
     *
     * @param targetId
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(TARGET_BUSINESS_PATH + "/{relationId}")
    Observable<CommonStringRetBean> modifyTargetBusiness(@Path("relationId") String targetId, @Query("roleId") String role);

    /**
     * 个人联系人关系修改
     *
     * @param targetId
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(TARGET_PERSON_PATH + "/{relationId}")
    Observable<CommonStringRetBean> modifyTargetPerson(@Path("relationId") String targetId, @Query("roleId") String role);

    /**
     * 注册推送接口
     *
     * @param bean
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(USER_PUSH_PATH)
    Observable<BaseRetBean> modifyUserPushInfo(@Body UserPushInfoReqBean bean);

    /**
     * 修改当前登录用户的密码
     */
    @POST(USER_PASSWORD_PATH + "/{oldPsw}/{newPsw}")
    Observable<BaseRetBean> modifyUserPassword(@Path("oldPsw") String oldPsw, @Path("newPsw") String newPsw);

    /**
     * 修改当前登录用户的用户名
     */
    @Headers("Content-Type: text/plain")
    @POST(USER_USERNAME_PATH)
    Observable<BaseRetBean> modifyUserUserName(@Body RequestBody rawData);

    /**
     * 修改当前用户的邮箱
     */
    @FormUrlEncoded
    @POST(USER_EMAIL_PATH + "/{email}")
    Observable<BaseRetBean> modifyUserEmail(@Path("email") String email, @Field("captcha") String captcha);

    /**
     * 修改当前登录用户的手机号
     *
     * @param phoneArea      国家编码
     * @param mobilePhoneNum 手机号
     * @param captcha        验证码
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PHONE_PATH + "/{countryCode}/{phone}")
    Observable<BaseRetBean> modifyUserPhone(@Path("countryCode") String phoneArea, @Path("phone") String mobilePhoneNum, @Field("captcha") String captcha);

    /**
     * 修改当前用户名称
     */
    @Headers("Content-Type: application/json")
    @POST(USER_INFO_PATH)
    Observable<BaseRetBean> modifyUserName(@Body EditUserInfoReqBean bean);

    /**
     * 修改当前用户语种
     */
    @POST(USER_LANGUAGE_PATH + "/{language}")
    Observable<BaseRetBean> modifyUserLanguage(@Path("language") String language);

    /**
     * 获取用户组结构
     *
     * @return
     */
    @GET(GROUP_PATH + "/structure")
    Observable<GroupStructureRetBean> getGroupStructure();

    /**
     * 手机号/邮箱创建用户
     *
     * @param bean
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(USER_BASE_PATH + "/user")
    Observable<CommonStringRetBean> addUser(@Body RegisterUserReqBean bean);

    /**
     * 机构/个人注册
     */
    @Headers("Content-Type: application/json")
    @POST(USER_BASE_PATH + "/org")
    Observable<CommonStringRetBean> addOrg(@Body RegisterOrgReqBean bean);

    /**
     * 给手机发送验证码
     *
     * @param mobilePhoneNum 手机号
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PHONE_BASE_PATH + "/{phone}/captcha")
    Observable<CommonStringRetBean> sendPhoneCode(@Path("phone") String mobilePhoneNum, @Field("language") String language, @Field("type") String type, @Field("captchaPurpose") String captchaPurpose, @Field("system") String system);

    /**
     * 给邮箱发送验证码
     *
     * @param email 邮箱
     * @return
     */
    @FormUrlEncoded
    @POST(USER_EMAIL_BASE_PATH + "/{email}/captcha")
    Observable<CommonStringRetBean> sendEmailCode(@Path("email") String email, @Field("language") String language, @Field("type") String type, @Field("captchaPurpose") String captchaPurpose, @Field("system") String system);

    /**
     * 注册个人信息
     *
     * @param bean 注册电话，邮箱号和密码
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(USER_BASE_PATH + "/register")
    Observable<CommonStringRetBean> registerUser(@Body RegisterUserReqBean bean);

    /**
     * 注册机构/公司信息
     */
    @Headers("Content-Type: application/json")
    @POST(USER_ORG_BASE_PATH + "/register")
    Observable<CommonStringRetBean> registerOrg(@Body RegisterOrgReqBean bean);

    /**
     * 重置密码
     *
     * @param password 新密码
     */
    @FormUrlEncoded
    @POST(USER_PASSWORD_PATH + "/{password}")
    Observable<BaseRetBean> resetPassword(@Path("password") String password, @Field("identifier") String identifier, @Field("identityType") int identityType, @Field("captcha") String captcha);

}
