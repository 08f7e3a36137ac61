/*
 * Gives activities the area and country-code lookups. Each method fetches CommonService from
 * ServiceFactory, forwards its arguments unchanged and composes the reply with
 * ApiTransformer.apiTransformer, using the activity held since construction and the caller's
 * progress-dialog flag. Nothing is subscribed here; the caller decides when.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class CommonServiceImpl {

    /**
     * Set once in the constructor and passed to every transformer call, so one instance serves one
     * activity.
     */
    private AbstractActivity ctx;

    public CommonServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<AreaInfoRetBean> getAreaInfoByAreaId(String areaId, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceCommonService().getAreaInfoByAreaId(areaId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Longitude comes first, matching the interface; both are doubles, so a swapped pair compiles.
     */
    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByLatLon(double lon, double lat, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceCommonService().getAreaInfoByLatLon(lon, lat, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * level is sent as a path segment: for example, 2 gives region-s/areas/level/2.
     */
    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByLevel(int level, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceCommonService().getAreaInfoByLevel(level, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public Observable<AreaInfoByLatLonRetBean> getAreaInfoByParentId(String parentId, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instanceCommonService().getAreaInfoByParentId(parentId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * The only call here without a language argument.
     */
    public Observable<CommonStringRetBean> getCountryCodeByIp(String ip, boolean isShowProgressDialog) {
        return ServiceFactory.instanceCommonService().getCountryCodeByIp(ip)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }
}
