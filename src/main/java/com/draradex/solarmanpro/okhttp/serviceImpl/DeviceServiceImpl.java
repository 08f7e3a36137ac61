/*
 * Wraps DeviceService Retrofit calls. Each wrapper passes its arguments through unchanged and
 * composes the resulting Observable with ApiTransformer.apiTransformer, giving it an activity and
 * a progress-dialog flag. Instance methods use the activity given to the constructor. The static
 * overloads take an activity on every call, so callers need no instance. The service itself comes
 * fresh from ServiceFactory.instanceDeviceService() in each method, and the held activity is the
 * only state.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CollectorVersionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceChildListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceParentRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceSystemListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GatewayConfigInfoRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

/**
 * Most queries exist twice, as an instance method and a static overload. The overloads are told
 * apart by their parameter lists, so adding a parameter to one form does not change the other.
 */
public class DeviceServiceImpl {

    /**
     * Used as the transformer context by every instance method. The static methods ignore it and
     * use their own activity argument.
     */
    private AbstractActivity ctx;

    /**
     * The activity is stored as given, with no null check, and reaches apiTransformer on every
     * instance call.
     */
    public DeviceServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Always passes false for the dialog flag, so no caller can request the dialog for this list.
     * page, size, order and property are forwarded in that order.
     */
    public Observable<DeviceListRetBean> getDeviceList(int page, int size, String order, String property, GetDeviceListReqBean bean) {
        return ServiceFactory.instanceDeviceService().getDeviceList(page, size, order, property, bean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Same shape and fixed false flag as getDeviceList, but calls a separate DeviceService method.
     */
    public Observable<DeviceListRetBean> getDeviceListNew(int page, int size, String order, String property, GetDeviceListReqBean bean) {
        return ServiceFactory.instanceDeviceService().getDeviceListNew(page, size, order, property, bean)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Instance form of the detail query. It uses the stored ctx and lets the caller choose whether
     * the dialog shows.
     */
    public Observable<DeviceDetailRetBean> getDeviceDetail(GetDeviceDetailReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Static form of the detail query, taking an AbstractAppCompatActivity instead of the stored
     * AbstractActivity.
     */
    public static Observable<DeviceDetailRetBean> getDeviceDetail(AbstractAppCompatActivity ctx, GetDeviceDetailReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Offered only as a static method. The collector is identified by the snid string alone.
     */
    public static Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(AbstractActivity ctx, String snid, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getCollectorVersionInfo(snid)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * dataType and lang are forwarded with orgId. The result lists which history parameters can be
     * queried before asking for day, month, year or total data.
     */
    public Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(String orgId, int dataType, String lang, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistoryParams(orgId, dataType, lang)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Static counterpart of the history-parameter query, with the same argument order.
     */
    public static Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(AbstractAppCompatActivity ctx, String orgId, int dataType, String lang, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistoryParams(orgId, dataType, lang)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Day history takes a day string. Month and total results share DeviceMonthHistoryRetBean, but
     * day results have their own bean.
     */
    public Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(String orgId, String input, String day, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Day(orgId, input, day)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Takes a month string and returns the same bean type as the year and total queries.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(String orgId, String input, String month, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Month(orgId, input, month)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The year query takes no date argument, only orgId and input.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(String orgId, String input, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Year(orgId, input)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Total history takes a listValue string in place of a date and is forwarded unchanged.
     */
    public Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(String orgId, String input, String listValue, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Total(orgId, input, listValue)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Static counterparts of the day, month, year and total history queries follow. Each has the
     * same argument order as its instance form after the leading activity.
     */
    public static Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(AbstractAppCompatActivity ctx,String orgId, String input, String day, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Day(orgId, input, day)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(AbstractAppCompatActivity ctx,String orgId, String input, String month, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Month(orgId, input, month)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(AbstractAppCompatActivity ctx,String orgId, String input, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Year(orgId, input)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public static Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(AbstractAppCompatActivity ctx,String orgId, String input, String listValue, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceHistory4Total(orgId, input, listValue)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The request bean goes straight to DeviceService; no fields are set or checked here.
     */
    public Observable<DeviceSystemListRetBean> getDeviceSystemList(GetDeviceSystemListReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceSystemList(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Static form of the system-list query.
     */
    public static Observable<DeviceSystemListRetBean> getDeviceSystemList(AbstractAppCompatActivity ctx,GetDeviceSystemListReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getDeviceSystemList(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The parent device is looked up by the sNum string and a language code. It is offered only as
     * a static method.
     */
    public static Observable<DeviceParentRetBean> getDeviceParent(AbstractAppCompatActivity ctx, String sNum,
                                                                         String lang,boolean isShowProgressDialog) {

        return ServiceFactory.instanceDeviceService().getDeviceParent(sNum,lang)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public static Observable<DeviceChildListRetBean> getDeviceChildList(AbstractAppCompatActivity ctx, String sNum,
                                                                               String lang,int page, int size,
                                                                               boolean isShowProgressDialog) {

        // Ordering is fixed to "DESC" on "update_time". Callers choose only page and size, so a
        // different sort needs a change here.
        return ServiceFactory.instanceDeviceService().getDeviceChildList(sNum,lang,"DESC","update_time",page,size)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The 4B and 4C variants take identical arguments but call separate DeviceService methods. The
     * activity parameter is used only for the transformer.
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(AbstractActivity activity, String gatewayId,
                                                                            int type, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4B(gatewayId, type)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgressDialog));
    }

    /**
     * Same as getGatewayConfigInfo4B except for the DeviceService method called.
     */
    public static Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(AbstractActivity activity, String gatewayId,
                                                                              int type, boolean isShowProgressDialog) {
        return ServiceFactory.instanceDeviceService().getGatewayConfigInfo4C(gatewayId, type)
                .compose(ApiTransformer.apiTransformer(activity, isShowProgressDialog));
    }

}
