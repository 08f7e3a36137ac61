/*
 * Wraps the alert calls for screens. Each method takes the Retrofit service from ServiceFactory,
 * makes the call and composes the result with ApiTransformer.apiTransformer, passing an activity
 * and the progress-dialog flag. getPlantAlertList uses the activity stored at construction. The
 * two detail methods are static and take an AbstractAppCompatActivity on every call.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class AlertServiceImpl {

    private AbstractActivity ctx;

    public AlertServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Takes sort direction and property before page and size, the same order as
     * AlertService.getPlantAlertList, so the arguments pass through unchanged.
     */
    public Observable<PlantAlertListRetBean> getPlantAlertList(String direction, String property, int page, int size,
                                                               GetPlantAlertListReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceAlertService().getPlantAlertList(direction, property, page, size, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Static, so callers need no instance. The activity passed here, not a stored one, goes to the
     * transformer.
     */
    public static Observable<PlantAlertDetailRetBean> getPlantAlertDetail(AbstractAppCompatActivity ctx, GetAlertDetailReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceAlertService().getPlantAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Same shape as getPlantAlertDetail with the same request bean, but it reaches the device
     * alert path and returns a DeviceAlertDetailRetBean.
     */
    public static Observable<DeviceAlertDetailRetBean> getDeviceAlertDetail(AbstractAppCompatActivity ctx, GetAlertDetailReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instanceAlertService().getDeviceAlertDetail(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }
}
