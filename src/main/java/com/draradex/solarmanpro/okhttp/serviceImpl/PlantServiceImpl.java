/*
 * Gives activities each plant call in PlantService. Each method gets the service from
 * ServiceFactory, forwards its arguments in the interface's order and composes the reply with
 * ApiTransformer.apiTransformer, using the activity saved by the constructor and the caller's
 * progress-dialog flag. No state is kept besides that activity, and nothing is subscribed here.
 * The HTTP verb and path each method ends up on are set in PlantService, as noted per method
 * below.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AddChildDeviceReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.PlantInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CheckIsCanAddCollectorRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAttentionRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantGatewayListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRealTimeRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSystemLayoutRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.List;

import rx.Observable;

public class PlantServiceImpl {

    private AbstractActivity ctx;

    public PlantServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * POSTs to PLANT_PATH/search with page, size and sort in the query string and the filter bean
     * as JSON. Paging precedes sort here, unlike AlertServiceImpl.getPlantAlertList.
     */
    public Observable<PlantListRetBean> getPlantList(int page, int size, String direction, String property, GetPlantListReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantList(page, size, direction, property, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * POSTs the bean as JSON to PLANT_PATH itself. The reply type, PlantCreateRetBean, differs
     * from edit's plain BaseRetBean.
     */
    public Observable<PlantCreateRetBean> createPlant(PlantInfoReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().createPlant(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * PUTs the same PlantInfoReqBean type that createPlant posts, to PLANT_PATH/{plantId}.
     */
    public Observable<BaseRetBean> editPlant(String plantId, PlantInfoReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().editPlant(plantId, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/basic with a language. getPlantSummary and getWeatherForecast follow the same
     * shape under /summary and /weather.
     */
    public Observable<PlantBasicInfoRetBean> getPlantBasicInfo(String plantId, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantBasicInfo(plantId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/realtime, with no query parameters.
     */
    public Observable<PlantRealTimeRetBean> getPlantRealTime(String plantId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantRealTime(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public Observable<PlantSummaryRetBean> getPlantSummary(String plantId, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantSummary(plantId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public Observable<WeatherForecastRetBean> getWeatherForecast(String plantId, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getWeatherForecast(plantId, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/history. type and date are forwarded untouched as query values, and no date
     * format is checked here.
     */
    public Observable<PlantHistoryRetBean> getPlantHistory(String plantId, int type, String date, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantHistory(plantId, type, date)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Uses the same type and date query names as getPlantHistory, sent to /{plantId}/layout.
     */
    public Observable<PlantSystemLayoutRetBean> getPlantSystemLayout(String plantId, int type, String date, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantSystemLayout(plantId, type, date)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * POSTs the filter bean as JSON to /{plantId}/devices, with page and size in the query but no
     * sort.
     */
    public Observable<DeviceListRetBean> getPlantDeviceList(String plantId, int page, int size, GetDeviceListReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantDeviceList(plantId, page, size, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * DELETE /{plantId}; the reply has only the base fields.
     */
    public Observable<BaseRetBean> deletePlant(String plantId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().deletePlant(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * POST /{plantId}/following with no request bean. deleteAttentionPlant sends DELETE to the
     * same path, so the verb alone picks follow or unfollow.
     */
    public Observable<PlantAttentionRetBean> addAttentionPlant(String plantId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().addAttentionPlant(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public Observable<PlantAttentionRetBean> deleteAttentionPlant(String plantId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().deleteAttentionPlant(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/gateways. deleteCollectorFromPlant uses DELETE on this same path.
     */
    public Observable<PlantGatewayListRetBean> getPlantGatewayList(String plantId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantGatewayList(plantId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/gateway/{sn}/check; the serial is URL-encoded into the path.
     */
    public Observable<CheckIsCanAddCollectorRetBean> checkCollectorIsCanAdd(String plantId, String sn, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().checkCollectorIsCanAdd(plantId, sn)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * POSTs the collector bean as JSON to /{plantId}/gateway, which is singular, unlike the list
     * path.
     */
    public Observable<BaseRetBean> addCollector(String plantId, AddCollectorReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().addCollector(plantId, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * gatewayId fills the {deviceId} placeholder of /{plantId}/gateway/{deviceId}/device; the bean
     * goes as JSON.
     */
    public Observable<BaseRetBean> addChildDevice(String plantId, String gatewayId, AddChildDeviceReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().addChildDevice(plantId, gatewayId, bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * DELETE /{plantId}/gateways with one deviceIds query parameter per element: for example, [3,
     * 7] gives deviceIds=3&deviceIds=7.
     */
    public Observable<BaseRetBean> deleteCollectorFromPlant(String plantId, List<Long> deviceIds, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().deleteCollectorFromPlant(plantId, deviceIds)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * POSTs JSON to PLANT_PATH/relation/org. It takes no plant id argument, unlike the relation
     * list and delete calls.
     */
    public Observable<BaseRetBean> associatePlant2Business(AssociatePlantToBusinessReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().associatePlant2Business(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * Same as associatePlant2Business, but posts to PLANT_PATH/relation/personal.
     */
    public Observable<BaseRetBean> associatePlant2CUser(AssociatePlantToCUserReqBean bean, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().associatePlant2CUser(bean)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * GET /{plantId}/relation/orgs, paged, with a language. The persons list below takes the same
     * parameters.
     */
    public Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(String plantId, int page, int size, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantRelationBusinessList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    public Observable<TargetPersonsRetBean> getPlantRelationUserList(String plantId, int page, int size, String language, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().getPlantRelationUserList(plantId, page, size, language)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }

    /**
     * DELETE /{plantId}/relation/org/{relationId}; both ids go into the path as URL-encoded
     * segments.
     */
    public Observable<BaseRetBean> deleteRelateBusiness(String plantId, String relationId, boolean isShowProgressDialog) {
        return ServiceFactory.instancePlantService().deleteRelateBusiness(plantId, relationId)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgressDialog));
    }
}
