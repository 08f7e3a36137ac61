/*
 * Callback contract for location results: an error, completion, one region bean (optionally with a
 * list position), a list of region beans, or a latitude and longitude pair.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;

import java.util.List;

public interface LocationDetailInfoReceiveListener {

    void onError();

    void onComplete();

    void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean regionBean);

    void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list);

    void onReceiveRegion(int pos, AreaInfoByLatLonRetBean.CommonBean regionBean);

    void onReceiveLatLon(double Latitude, double Longitude);
}
