/*
 * Declares the Retrofit calls for plants, all under PLANT_PATH: search, create, edit and delete;
 * basic info, real-time data, summary, weather, history and layout; the device list; following and
 * unfollowing; gateways (list, check, add, child devices, removal); and links to businesses and
 * persons. Most calls put the plant id into {stationId}, and paging, sort, language, type and date
 * travel as query parameters. Search, create, edit, device list, gateway add, child-device add and
 * both associate calls send a JSON body. /following and /gateways are each bound twice, once per
 * HTTP method, so the verb alone decides the action.
 */
package com.draradex.solarmanpro.okhttp.service;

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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A plant (station): list, detail, following, its gateways and the businesses and users tied to it.
 */
public interface PlantService {

    String PLANT_PATH = "maintain-s/operating/station";

    //电站列表
    @POST(PLANT_PATH + "/search")
    @Headers("Content-Type: application/json")
    Observable<PlantListRetBean> getPlantList(@Query("page") int page, @Query("size") int size,
                                              @Query("order.direction") String direction, @Query("order.property") String property,
                                              @Body GetPlantListReqBean bean);

    //新建电站
    @POST(PLANT_PATH)
    @Headers("Content-Type: application/json")
    Observable<PlantCreateRetBean> createPlant(@Body PlantInfoReqBean bean);

    //修改电站
    @PUT(PLANT_PATH + "/{stationId}")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> editPlant(@Path("stationId") String plantId, @Body PlantInfoReqBean bean);

    //电站基本信息
    @GET(PLANT_PATH + "/{stationId}/basic")
    Observable<PlantBasicInfoRetBean> getPlantBasicInfo(@Path("stationId") String plantId, @Query("language") String language);

    //电站实时数据
    @GET(PLANT_PATH + "/{stationId}/realtime")
    Observable<PlantRealTimeRetBean> getPlantRealTime(@Path("stationId") String plantId);

    //电站概要
    @GET(PLANT_PATH + "/{stationId}/summary")
    Observable<PlantSummaryRetBean> getPlantSummary(@Path("stationId") String plantId, @Query("language") String language);

    //电站天气预报
    @GET(PLANT_PATH + "/{stationId}/weather")
    Observable<WeatherForecastRetBean> getWeatherForecast(@Path("stationId") String plantId, @Query("language") String language);

    //电站历史 type: 1 日 2 月 3 年 4 总, date: yyyy-MM-dd
    @GET(PLANT_PATH + "/{stationId}/history")
    Observable<PlantHistoryRetBean> getPlantHistory(@Path("stationId") String plantId, @Query("type") int type, @Query("date") String date);

    //电站系统布局
    @GET(PLANT_PATH + "/{stationId}/layout")
    Observable<PlantSystemLayoutRetBean> getPlantSystemLayout(@Path("stationId") String plantId, @Query("type") int type, @Query("date") String date);

    //电站下的设备
    @POST(PLANT_PATH + "/{stationId}/devices")
    @Headers("Content-Type: application/json")
    Observable<DeviceListRetBean> getPlantDeviceList(@Path("stationId") String plantId, @Query("page") int page, @Query("size") int size,
                                                     @Body GetDeviceListReqBean bean);

    //删除电站
    @DELETE(PLANT_PATH + "/{stationId}")
    Observable<BaseRetBean> deletePlant(@Path("stationId") String plantId);

    //关注电站
    @POST(PLANT_PATH + "/{stationId}/following")
    Observable<PlantAttentionRetBean> addAttentionPlant(@Path("stationId") String plantId);

    //取消关注
    @DELETE(PLANT_PATH + "/{stationId}/following")
    Observable<PlantAttentionRetBean> deleteAttentionPlant(@Path("stationId") String plantId);

    //电站下的网关
    @GET(PLANT_PATH + "/{stationId}/gateways")
    Observable<PlantGatewayListRetBean> getPlantGatewayList(@Path("stationId") String plantId);

    //网关能否加入电站
    @GET(PLANT_PATH + "/{stationId}/gateway/{sn}/check")
    Observable<CheckIsCanAddCollectorRetBean> checkCollectorIsCanAdd(@Path("stationId") String plantId, @Path("sn") String sn);

    //添加网关
    @POST(PLANT_PATH + "/{stationId}/gateway")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> addCollector(@Path("stationId") String plantId, @Body AddCollectorReqBean bean);

    //往手动添加的网关下添加设备
    @POST(PLANT_PATH + "/{stationId}/gateway/{deviceId}/device")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> addChildDevice(@Path("stationId") String plantId, @Path("deviceId") String gatewayId, @Body AddChildDeviceReqBean bean);

    //从电站移除网关
    @DELETE(PLANT_PATH + "/{stationId}/gateways")
    Observable<BaseRetBean> deleteCollectorFromPlant(@Path("stationId") String plantId, @Query("deviceIds") List<Long> deviceIds);

    //电站关联企业
    @POST(PLANT_PATH + "/relation/org")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> associatePlant2Business(@Body AssociatePlantToBusinessReqBean bean);

    //电站关联个人
    @POST(PLANT_PATH + "/relation/personal")
    @Headers("Content-Type: application/json")
    Observable<BaseRetBean> associatePlant2CUser(@Body AssociatePlantToCUserReqBean bean);

    //电站关联的企业
    @GET(PLANT_PATH + "/{stationId}/relation/orgs")
    Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(@Path("stationId") String plantId, @Query("page") int page,
                                                                            @Query("size") int size, @Query("language") String language);

    //电站关联的个人
    @GET(PLANT_PATH + "/{stationId}/relation/personals")
    Observable<TargetPersonsRetBean> getPlantRelationUserList(@Path("stationId") String plantId, @Query("page") int page,
                                                              @Query("size") int size, @Query("language") String language);

    //解除电站与企业的关联
    @DELETE(PLANT_PATH + "/{stationId}/relation/org/{relationId}")
    Observable<BaseRetBean> deleteRelateBusiness(@Path("stationId") String plantId, @Path("relationId") String relationId);
}
