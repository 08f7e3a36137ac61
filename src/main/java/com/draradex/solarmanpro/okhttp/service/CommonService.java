/*
 * Declares GET lookups of areas: one area by id, the areas containing a coordinate, every area of
 * one level, the children of a parent, and a country code from an IP. Three of them share
 * AreaInfoByLatLonRetBean as their reply. getAreaInfoByLatLon takes longitude before latitude, so
 * swapped arguments still compile.
 */
package com.draradex.solarmanpro.okhttp.service;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Administrative areas: level 1 = country, then levels 2..5.
 */
public interface CommonService {

    /**
     * Singular base for calls on one area. The plural base below differs by one letter, so keep
     * the two apart when adding paths.
     */
    String AREA_PATH = "region-s/area";
    String AREAS_PATH = "region-s/areas";

    //区域信息
    @GET(AREA_PATH + "/{areaId}")
    Observable<AreaInfoRetBean> getAreaInfoByAreaId(@Path("areaId") String areaId, @Query("language") String language);

    //经纬度所在的各级区域
    @GET(AREAS_PATH + "/location")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByLatLon(@Query("lon") double lon, @Query("lat") double lat, @Query("language") String language);

    //某一级的全部区域
    @GET(AREAS_PATH + "/level/{level}")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByLevel(@Path("level") int level, @Query("language") String language);

    //下一级区域
    @GET(AREA_PATH + "/{parentId}/children")
    Observable<AreaInfoByLatLonRetBean> getAreaInfoByParentId(@Path("parentId") String parentId, @Query("language") String language);

    //IP所在国家的代码
    @GET("region-s/country-code")
    Observable<CommonStringRetBean> getCountryCodeByIp(@Query("ip") String ip);
}
