/*
 * Declares, through Retrofit annotations, the HTTP calls that read device information and remote
 * gateway configuration. Retrofit builds the implementation from these declarations. Each method
 * maps its arguments onto path segments, query parameters or a JSON request body. Each returns an
 * rx Observable that emits the reply parsed into the named result bean. Every endpoint path is
 * built from one of the two constants below, so changing a constant moves all endpoints under it.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceSystemListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.ChildDeviceListRetBean;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Interface fields are implicitly public static final, and Retrofit annotation values must be
 * compile-time constants, which is why the base paths are String constants that the annotations
 * concatenate. Methods taking page and size also send order.direction and order.property, whose
 * dots are part of the literal query names. Retrofit leaves out a query parameter whose value is
 * null, so passing a null sort string drops it from the URL. Path values such as siteId, deviceId
 * or deviceSn are URL-encoded before substitution.
 */
public interface DeviceService {

    /**
     * Has no leading slash, so Retrofit resolves each endpoint relative to the base URL configured
     * on the client; for example getDeviceDetail posts to device-s/device/detail under that base.
     * A leading slash would instead resolve against the host root. getDeviceChildList and
     * getChildDeviceList request the same child URL with the same arguments but parse the reply
     * into different beans.
     */
    String DEVICE_PATH = "device-s/device";  // 设备请求地址
    /**
     * Base for the two gateway configuration reads, which differ only by the open segment:
     * getGatewayConfigInfo4B requests deviceConfig-s/mix/config/device/{deviceSn}, while
     * getGatewayConfigInfo4C requests deviceConfig-s/mix/config/open/device/{deviceSn}. Both send
     * isGetSimple as an int query value.
     */
    String DEVICE_CONFIG_PATH = "deviceConfig-s/mix/config";  // 设备远程配置地址

    //获取设备详情
    @POST(DEVICE_PATH + "/detail")
    @Headers("Content-Type: application/json")
    Observable<DeviceDetailRetBean> getDeviceDetail(@Body GetDeviceDetailReqBean getDeviceDetailReqBean);

    //获取列表
    @POST(DEVICE_PATH + "/list")
    @Headers("Content-Type: application/json")
    Observable<DeviceListRetBean> getDeviceList(@Query("page") int page, @Query("size") int size,
                                                @Query("order.direction") String order_direction, @Query("order.property") String order_property, @Body GetDeviceListReqBean getDeviceListReqBean);

    //获取列表
    @POST(DEVICE_PATH + "/list-new")
    @Headers("Content-Type: application/json")
    Observable<DeviceListRetBean> getDeviceListNew(@Query("page") int page, @Query("size") int size,
                                                   @Query("order.direction") String order_direction, @Query("order.property") String order_property, @Body GetDeviceListReqBean getDeviceListReqBean);

    //获取设备历史数据详细信息
    @GET(DEVICE_PATH + "/params")
    Observable<DeviceHistoryParamsRetBean> getDeviceHistoryParams(@Query("productId") String productId, @Query("queryType") int queryType, @Query("lan") String lan);

    //获取子设备详情信息
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/child")
    Observable<DeviceChildListRetBean> getDeviceChildList(@Path("siteId") String stationId, @Path("deviceId") String deviceId, @Query("order.direction") String order_direction, @Query("order.property") String order_property, @Query("page") int page, @Query("size") int size);

    //获取子设备详情信息
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/child")
    Observable<ChildDeviceListRetBean> getChildDeviceList(@Path("siteId") String stationId, @Path("deviceId") String deviceId, @Query("order.direction") String order_direction, @Query("order.property") String order_property, @Query("page") int page, @Query("size") int size);

    //获取父设备信息
    @GET(DEVICE_PATH + "/{siteId}/{deviceId}/parent/")
    Observable<DeviceParentRetBean> getDeviceParent(@Path("siteId") String stationId, @Path("deviceId") String deviceId);

    //获取日历史报表
    @GET(DEVICE_PATH + "/{deviceId}/stats/day")
    Observable<DeviceDayHistoryRetBean> getDeviceHistory4Day(@Path("deviceId") String deviceId, @Query("day") String day, @Query("lan") String lan);

    //获取月历史报表
    @GET(DEVICE_PATH + "/{deviceId}/stats/month")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Month(@Path("deviceId") String deviceId, @Query("year") String year, @Query("month") String month);

    //获取年历史报表
    @GET(DEVICE_PATH + "/{deviceId}/stats/year")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Year(@Path("deviceId") String deviceId, @Query("year") String year);

    //获取总历史报表
    @GET(DEVICE_PATH + "/{deviceId}/stats/total")
    Observable<DeviceMonthHistoryRetBean> getDeviceHistory4Total(@Path("deviceId") String deviceId, @Query("startYear") String startYear, @Query("endYear") String endYear);

    //获取多电站id
    @POST(DEVICE_PATH + "/get-stations-by-deviceId")
    @Headers("Content-Type: application/json")
    Observable<DeviceSystemListRetBean> getDeviceSystemList(@Body GetDeviceSystemListReqBean getDeviceSystemListReqBean);

    //获取最新版本信息
    @GET(DEVICE_PATH + "/deviceMsg/{deviceSn}")
    Observable<CollectorVersionInfoRetBean> getCollectorVersionInfo(@Path("deviceSn") String deviceSn);

    /****************4b获取网关的配置信息*****************/
    @GET(DEVICE_CONFIG_PATH + "/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4B(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

    /****************4c获取网关的配置信息*****************/
    @GET(DEVICE_CONFIG_PATH + "/open/device/{deviceSn}")
    Observable<GatewayConfigInfoRetBean> getGatewayConfigInfo4C(@Path("deviceSn") String deviceSn, @Query("isGetSimple") int isGetSimple);

}
