/*
 * Declares three Retrofit alert calls, each a JSON POST returning an Rx Observable. The first is a
 * paged plant-alert search, with sort and paging in the query string and filters in the body. The
 * other two fetch plant and device alert details, sending the same request bean to two different
 * path bases.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface AlertService {

    /**
     * Relative, with no leading slash, so Retrofit appends it to the base URL's path; a leading
     * slash would replace that path.
     */
    String ALERT_PATH = "maintain-s/operating/alert";
    String DEVICE_ALERT_PATH = "device-s/device/alert";

    //电站报警列表
    @POST(ALERT_PATH + "/search")
    @Headers("Content-Type: application/json")
    Observable<PlantAlertListRetBean> getPlantAlertList(@Query("order.direction") String direction, @Query("order.property") String property,
                                                        @Query("page") int page, @Query("size") int size, @Body GetPlantAlertListReqBean bean);

    //电站报警详情
    @POST(ALERT_PATH + "/detail")
    @Headers("Content-Type: application/json")
    Observable<PlantAlertDetailRetBean> getPlantAlertDetail(@Body GetAlertDetailReqBean bean);

    //设备报警详情
    @POST(DEVICE_ALERT_PATH + "/detail")
    @Headers("Content-Type: application/json")
    Observable<DeviceAlertDetailRetBean> getDeviceAlertDetail(@Body GetAlertDetailReqBean bean);
}
