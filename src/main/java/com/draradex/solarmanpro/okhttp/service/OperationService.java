/*
 * Declares the Retrofit calls for plant data on the operations side: status counts, a production
 * summary, a paged plant search, a paged generation ranking and monthly or yearly capacity
 * history. Every method is a POST whose JSON body is the same request bean type, so one filter
 * object can drive all of these views. The inputs that vary between calls, such as page, size,
 * sort order and date parts, travel as query parameters.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.requestBean.GetPlantCountInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 蓝标获取电站信息并对电站进行管理
 */
public interface OperationService {

    /**
     * Base for the status counting and generation summary endpoints; like the other constants it
     * has no leading slash, so Retrofit resolves it relative to the client base URL, for example
     * maintain-s/operating/station/status/counting.
     */
    String OPERATION_PLANT_PATH = "maintain-s/operating/station";
    /**
     * Used as the complete URL of getAttentionPlantList, with paging and order.direction and
     * order.property sort values in the query string. It spells out the station base path plus
     * /search instead of building on the constant above, so changing one does not change the
     * other.
     */
    String OPERATION_PLANT_LIST_PATH = "maintain-s/operating/station/search";
    /**
     * Base for the rank and stats endpoints. getRankPlantList sends direction and sortBy as its
     * sort inputs, unlike the order.* names used for the search list. In getPlantCount4Year the
     * single year query is bound to a Java parameter named month, so whatever the caller passes
     * there is sent as year.
     */
    String OPERATION_POWER_HISTORY_PATH = "maintain-s/history/power";

    //获取统计电站列表统计数据
    @POST(OPERATION_PLANT_PATH + "/status/counting")
    @Headers("Content-Type: application/json")
    Observable<PlantCountStatusInfoRetBean> getPlantCountStatusInfo(@Body GetPlantCountInfoReqBean getStationCountInfoReqBean);

    /*
    * 获取电站总窗口电站列表
    * */
    @POST(OPERATION_PLANT_LIST_PATH)
    @Headers("Content-Type: application/json")
    Observable<PlantListRetBean> getAttentionPlantList(@Query("page") int page, @Query("size") int size,
                                                       @Query("order.direction") String order_direction, @Query("order.property") String order_property, @Body GetPlantCountInfoReqBean GetAttentionPlantListReqBean);

    //获取sinsp的产量数据
    @POST(OPERATION_PLANT_PATH + "/generation/summary")
    @Headers("Content-Type: application/json")
    Observable<PlantCountProductionInfoRetBean> getPlantCountProductionInfo(@Body GetPlantCountInfoReqBean getStationCountInfoReqBean);

    //获取电站发电量排行
    @POST(OPERATION_POWER_HISTORY_PATH + "/rank")
    @Headers("Content-Type: application/json")
    Observable<PlantRankRetBean> getRankPlantList(@Query("page") int page, @Query("size") int size, @Query("direction") String direction
            , @Query("sortBy") String sortBy, @Query("year") String year, @Query("month") String month, @Query("day") String day, @Body GetPlantCountInfoReqBean getAttentionPlantListReqBean);

    //获取电站产能图（月）
    @POST(OPERATION_POWER_HISTORY_PATH + "/stats/month")
    @Headers("Content-Type: application/json")
    Observable<PlantCountPowerHistoryRetBean> getPlantCount4Month(@Query("year") String year, @Query("month") String month, @Body GetPlantCountInfoReqBean getStationAccountingReqBean);

    //获取电站产能图（年）
    @POST(OPERATION_POWER_HISTORY_PATH + "/stats/year")
    @Headers("Content-Type: application/json")
    Observable<PlantCountPowerHistoryRetBean> getPlantCount4Year(@Query("year") String month, @Body GetPlantCountInfoReqBean getStationAccountingReqBean);
}
