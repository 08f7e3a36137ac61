/*
 * Wraps user, organization, verification-code and relationship requests from
 * ServiceFactory.instanceUserService() as RxJava 1 Observables. Every method makes one service
 * call and composes it with ApiTransformer.apiTransformer, using the activity stored at
 * construction and the caller's shouldStartAnim flag. None of the methods subscribes, so the
 * caller must. Several methods add fixed literals: the code senders add channel, purpose and
 * "IGSS", and the list methods add a sort order and field plus the language from AppUtil.getLan on
 * the same activity. Where the service expects arguments in a different order from the one the
 * method receives, the wrapper reorders them.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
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
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AppUtil;

import okhttp3.RequestBody;

import rx.Observable;

public class UserServiceImpl {
    /**
     * Activity given at construction; every method hands it to ApiTransformer.apiTransformer, and
     * the list methods also read the language from it through AppUtil.getLan.
     */
    private AbstractActivity ctx;

    /**
     * Keeps the reference without checking it for null, so a null here would reach every
     * ApiTransformer call and every AppUtil.getLan call.
     */
    public UserServiceImpl(AbstractActivity context) {
        ctx = context;
    }

    /**
     * Passes userId straight to the service, with no check for null or empty values.
     */
    public Observable<UserInfoRetBean> getUserInfo(String userId, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getUserInfo(userId)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Passes the same kind of userId to getUserOrgList and returns a UserOrgListRetBean.
     */
    public Observable<UserOrgListRetBean> getUserOrgList(String userId, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getUserOrgList(userId)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards the recipient and template and fixes the remaining three arguments to "mail", "reg"
     * and "IGSS"; the five code senders below vary only the channel literal and the purpose
     * literal.
     */
    public Observable<CommonStringRetBean>

    sendEmailCode4Reg(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendEmailCode(to, templateName, "mail", "reg", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Has the same shape as the email registration sender but calls sendPhoneCode with channel
     * "sms"; the purpose stays "reg".
     */
    public Observable<CommonStringRetBean>

    sendPhoneCode4Reg(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendPhoneCode(to, templateName, "sms", "reg", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Differs from sendEmailCode4Reg only in its purpose literal, "reset_pwd" instead of "reg".
     */
    public Observable<CommonStringRetBean>

    sendEmailCode4ResetPassword(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendEmailCode(to, templateName, "mail", "reset_pwd", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Phone counterpart of the reset sender, with channel "sms" and purpose "reset_pwd".
     */
    public Observable<CommonStringRetBean>

    sendPhoneCode4ResetPassword(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendPhoneCode(to, templateName, "sms", "reset_pwd", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Uses purpose "bind" over the "mail" channel; the recipient and template are forwarded
     * unchanged, with no check for null or empty values.
     */
    public Observable<CommonStringRetBean>

    sendEmailCode4Bind(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendEmailCode(to, templateName, "mail", "bind", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Uses purpose "bind" over the "sms" channel; each of the six senders repeats "IGSS" itself,
     * so changing it means editing all six.
     */
    public Observable<CommonStringRetBean>

    sendPhoneCode4Bind(String to, String templateName, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .sendPhoneCode(to, templateName, "sms", "bind", "IGSS")
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards the RegisterUserReqBean to the service's addUser; registerUser below takes the same
     * bean type but calls registerUser.
     */
    public Observable<CommonStringRetBean> addrUser(RegisterUserReqBean bean,
                                                    boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .addUser(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Sends the bean to registerUser without adding any fields.
     */
    public Observable<CommonStringRetBean> registerUser(RegisterUserReqBean bean,
                                                        boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .registerUser(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards a RegisterOrgReqBean to registerOrg; addOrg below sends the same bean type to a
     * different service call.
     */
    public Observable<CommonStringRetBean> registerOrg(RegisterOrgReqBean bean,
                                                       boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .registerOrg(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Passes the bean to addOrg as given.
     */
    public Observable<CommonStringRetBean> addOrg(RegisterOrgReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .addOrg(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * The service receives newPassword before account, the reverse of this method's parameter
     * order, followed by accountType and code, so callers still pass account first.
     */
    public Observable<BaseRetBean>
    resetPassword(String account, String newPassword, int accountType, String code,
                  boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .resetPassword(newPassword, account, accountType, code)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Inserts a literal 0 between keyword and pageNo and uses NetConstant.DEFAULT_LIST_PAGE_SIZE
     * as the page size. It also adds "ASC" and "id" as the fixed order pair and the language from
     * AppUtil.getLan(ctx); getBindedUserList passes no such 0.
     */
    public Observable<CUsersRetBean>
    getExistedUserList(String keyword, int pageNo, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getExistedUserList(keyword, 0, pageNo, NetConstant.DEFAULT_LIST_PAGE_SIZE, "ASC", "id",
                                                 AppUtil.getLan(ctx))
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Works like getExistedUserList but without the literal 0 and ordered by "ASC" and
     * "createdDate"; the page size comes from NetConstant.DEFAULT_LIST_PAGE_SIZE, not from the
     * caller.
     */
    public Observable<TargetPersonsRetBean>
    getBindedUserList(String keyword, int pageNo, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getBindedUserList(keyword, pageNo, NetConstant.DEFAULT_LIST_PAGE_SIZE, "ASC", "createdDate",
                                                AppUtil.getLan(ctx))
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards the AddCUserReqBean to addCUser unchanged.
     */
    public Observable<CommonStringRetBean> addCUser(AddCUserReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .addCUser(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Sends a BuildRelationshipReqBean to addTargetPerson; addTargetBusiness takes the same bean
     * type.
     */
    public Observable<CommonStringRetBean>
    addTargetPerson(BuildRelationshipReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .addTargetPerson(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards id and description to modifyTargetPerson in the order received.
     */
    public Observable<CommonStringRetBean>

    modifyTargetPerson(String id, String description, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyTargetPerson(id, description)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Unlike the user lists, this lets the caller set pageSize; the order pair is fixed at "ASC"
     * and "id", and the language is read from ctx on each call.
     */
    public Observable<ExistedBusinessListRetBean>

    getExistedBusinessList(String keyword, int pageNo, int pageSize, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getExistedBusinessList(keyword, pageNo, pageSize, "ASC", "id",
                                                     AppUtil.getLan(ctx))
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Also takes a caller-given page size, ordered by "ASC" and "createdDate" as in
     * getBindedUserList.
     */
    public Observable<BindedBusinessListRetBean>

    getBindedBusinessList(String keyword, int pageNo, int pageSize, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getBindedBusinessList(keyword, pageNo, pageSize, "ASC",
                                                    "createdDate", AppUtil.getLan(ctx))
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Passes the BuildRelationshipReqBean to addTargetBusiness unchanged.
     */
    public Observable<CommonStringRetBean>
    addTargetBusiness(BuildRelationshipReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .addTargetBusiness(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards accountId and description to modifyTargetBusiness; the person variant takes an id
     * in the same position.
     */
    public Observable<CommonStringRetBean>

    modifyTargetBusiness(String accountId, String description, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyTargetBusiness(accountId, description)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * The parameter named username is an EditUserInfoReqBean, sent as is to modifyUserName.
     */
    public Observable<BaseRetBean>

    modifyUserName(EditUserInfoReqBean username, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserName(username)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Takes a prebuilt okhttp3 RequestBody, so the caller chooses its content and media type;
     * modifyUserName sends a bean instead.
     */
    public Observable<BaseRetBean>

    modifyUserUserName(RequestBody username, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserUserName(username)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Passes email and code to modifyUserEmail in the order received.
     */
    public Observable<BaseRetBean>

    modifyUserEmail(String email, String code, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserEmail(email, code)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * The service receives ccode first, then phone and code, while this method takes ccode last.
     */
    public Observable<BaseRetBean>

    modifyUserPhone(String phone, String code, String ccode, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserPhone(ccode, phone, code)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards the old password first and then the new one, as given, with no comparison or check
     * here.
     */
    public Observable<BaseRetBean>

    modifyUserPassword(String oldPassword, String newPassword, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserPassword(oldPassword, newPassword)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Sends no request arguments; only the animation flag is used.
     */
    public Observable<GroupStructureRetBean> getGroupStructure(boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getGroupStructure()
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Reorders the arguments so the service receives pageNo, pageSize, sortOrder, sort, groupId
     * and finally keyword, which this method takes third.
     */
    public Observable<GroupMemberListRetBean>
    getGroupMemberList(int pageNo, int pageSize, String keyword, String sortOrder, String sort,
                       String groupId, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .getGroupMemberList(pageNo, pageSize, sortOrder, sort, groupId,
                                                 keyword)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Forwards the language string as given, without reading AppUtil.getLan as the list methods
     * do.
     */
    public Observable<BaseRetBean> modifyUserLanguage(String language, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserLanguage(language)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }

    /**
     * Sends the UserPushInfoReqBean to modifyUserPushInfo unchanged.
     */
    public Observable<BaseRetBean>
    modifyUserPushInfo(UserPushInfoReqBean bean, boolean shouldStartAnim) {
        return ServiceFactory.instanceUserService()
                             .modifyUserPushInfo(bean)
                             .compose(ApiTransformer.apiTransformer(ctx, shouldStartAnim));
    }
}
