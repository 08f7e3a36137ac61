/*
 * Resolves the user's region for a screen and reports it to a LocationDetailInfoReceiveListener.
 * getCurrentArea and getCurrentCountry first request a device fix through LocationHelper, and a
 * usable fix is sent to the server's lat/lon lookup, which reports either the whole region list or
 * only the level-1 entry. Without a usable fix, the helper reads the public IP, asks the server
 * for that IP's country code and matches it against the level-1 area list. getRegionsInfo walks a
 * chain of ids, loading each child from its parent in turn. All paths share the activity, the
 * listener and a CommonServiceImpl that is re-created when null, and some empty responses end with
 * no callback.
 */
package com.draradex.solarmanpro.help;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

public class LocationInfoHelper {

    /**
     * Created in the constructor; each request method re-creates it if it is null before using it.
     */
    private CommonServiceImpl commonService;

    /**
     * Used as context for requests, toasts and the language lookup, and as the target of
     * runOnUiThread in the IP fallback.
     */
    private AbstractActivity mPActivity;

    //获取Region相关信息的监听器
    private LocationDetailInfoReceiveListener mReceiveListener;

    /**
     * The listener may be null; every callback site checks it, so results are then dropped.
     */
    public LocationInfoHelper(AbstractActivity activity, LocationDetailInfoReceiveListener pReceiveListener) {
        super();

        this.mPActivity = activity;
        this.mReceiveListener = pReceiveListener;
        this.commonService = new CommonServiceImpl(activity);
    }

    /**
     * 获取当前的lat/lon,并根据lat/lon获取区域信息
     *
     * @param isShowTips boolean
     */
    public void getCurrentArea(boolean isShowTips) {
        // Full mode: on success the listener gets onReceiveLatLon and then onReceiveRegionList
        // with the whole returned list.
        startLocation(false, isShowTips);
    }

    /**
     * 获取当前的lat/lon ,并根据lat/lon 获取区域信息（国家级）
     *
     * @param isShowTips boolean
     */
    public void getCurrentCountry(boolean isShowTips) {
        // Country mode: only the first level-1 entry after sorting is reported, through
        // onReceiveRegion.
        startLocation(true, isShowTips);
    }

    /**
     * index is the start position; each step uses idArr[index] as the parent and idArr[index + 1]
     * as the child to find.
     */
    public void getRegionsInfo(int index, String[] idArr) {
        getAreaInfoByParentId(index, idArr);
    }

    /**
     * 开始进行地理位置获取位置
     *
     * @param isOnlyNeedCountry boolean
     * @param isShowTips        boolean
     */
    private void startLocation(final boolean isOnlyNeedCountry, final boolean isShowTips) {
        // Passes isFinish false and isUseDefault false, so refusals keep the activity open and
        // every failure reaches call as null; LocationTransformer is applied before subscribing.
        LocationHelper.locObservable(mPActivity, false, false)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {

                    @Override
                    public void call(AMapLocation aMapLocation) {

                        // An error code of 0 is AMap's success value; the null case covers
                        // refusals and failed fixes passed on by LocationHelper.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                            double lat = aMapLocation.getLatitude();
                            double lon = aMapLocation.getLongitude();
                            // Longitude goes before latitude here, matching the parameter order of
                            // doGetAreaInfoByLatLon.
                            doGetAreaInfoByLatLon(isOnlyNeedCountry, lon, lat);
                        } else {
                            if (isShowTips) {
                                // NavigationHelper.isLocationEnabled picks between the general
                                // failure message and gps_disabled_tips.
                                if (NavigationHelper.isLocationEnabled(mPActivity)) {
                                    ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.plantlocationactivity_13));
                                } else {
                                    ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.gps_disabled_tips));
                                }
                            }

                            // The IP fallback runs whether or not tips are shown.
                            doGetRealIP();
                        }
                    }
                });
    }

    /**
     * 通过经纬度获取所在地理位置信息
     *
     * @param isOnlyNeedCountry boolean
     * @param lon               double
     * @param lat               double
     */
    private void doGetAreaInfoByLatLon(final boolean isOnlyNeedCountry, final double lon, final double lat) {

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getAreaInfoByLatLon(lon, lat, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean areaInfoByLatLonRetBean) {

                        // Nothing is reported when the response, its list or the listener is null.
                        if (areaInfoByLatLonRetBean != null && areaInfoByLatLonRetBean.getCommon() != null
                                && mReceiveListener != null) {

                            if (isOnlyNeedCountry) {
                                List<AreaInfoByLatLonRetBean.CommonBean> list =
                                        areaInfoByLatLonRetBean.getCommon();
                                // Sorts the response's own list in place with LevelComparator, and
                                // the loop then takes the first entry whose level parses to 1; if
                                // none does, no callback is made.
                                Collections.sort(list, new AreaInfoByLatLonRetBean.LevelComparator());
                                int size = list.size();
                                for (int index = 0; index < size; index++) {
                                    AreaInfoByLatLonRetBean.CommonBean bean = list.get(index);
                                    if (bean != null && StringUtil.getIntValue(bean.getLevel()) == 1) {
                                        // Lat/lon is reported before the region in both modes.
                                        mReceiveListener.onReceiveLatLon(lon, lat);
                                        mReceiveListener.onReceiveRegion(bean);
                                        break;
                                    }
                                }
                            } else {
                                mReceiveListener.onReceiveLatLon(lon, lat);
                                mReceiveListener.onReceiveRegionList(areaInfoByLatLonRetBean.getCommon());
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, AreaInfoByLatLonRetBean resultBean) {
                        // The base class handles the error first, and the listener is then told
                        // through onError.
                        super.onErrorReturn(errorCode, resultBean);
                        if (mReceiveListener != null) {
                            mReceiveListener.onError();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取外网出口IP
     */
    private void doGetRealIP() {

        // Asks an external JSON service for the public address; every outcome comes back through
        // the callback below.
        OkHttpHelper.getInstance().getDataAsynFromNet("https://jsonip.com", new OkHttpHelper.MyNetCall() {
            @Override
            public void success(Call call, @Nullable Response response) throws IOException {
                // An empty response returns without any listener callback.
                if (response == null || response.body() == null) return;
                String string = response.body().string();

                final String realIp = getRealIP(string);

                if (mPActivity != null && realIp != null && realIp.contains(".")) {

                    // The country lookup is started through the activity's runOnUiThread instead
                    // of directly inside the HTTP callback.
                    mPActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            doGetCountryCodeByIp(realIp);
                        }
                    });
                } else {
                    if (mReceiveListener != null) {
                        mReceiveListener.onError();
                    }
                }
            }

            @Override
            public void failed(Call call, IOException e) {

                // A network failure ends the fallback with onError.
                if (mReceiveListener != null) {
                    mReceiveListener.onError();
                }
            }
        });
    }

    /**
     * Returns the "ip" field of the JSON body; a null or empty body, malformed JSON or a missing
     * field gives null.
     */
    private String getRealIP(String resultStr) {
        String realIp = null;
        if (resultStr != null && !resultStr.equals("")) {
            JSONObject json;
            try {
                json = JSON.parseObject(resultStr);
                realIp = json.getString("ip");
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
        }

        return realIp;
    }

    /**
     * 获取IP对应的国家
     *
     * @param ip String
     */
    private void doGetCountryCodeByIp(String ip) {

        if (ip == null) {
            return;
        }

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        // Only a valid, non-empty code goes on to the country match; otherwise no callback is
        // made.
        commonService.getCountryCodeByIp(ip, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean retBean) {
                        if (retBean != null && StringUtil.isStringValueValid(retBean.getCommon())) {
                            checkCurrentCountry(retBean.getCommon());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, CommonStringRetBean resultBean) {
                        super.onErrorReturn(errorCode, resultBean);
                        if (mReceiveListener != null) {
                            mReceiveListener.onError();
                        }
                    }
                });
    }

    /**
     * 判断国家代码是否在支持的国家列表中，如果在则获取完成
     *
     * @param countryCode String
     */
    private void checkCurrentCountry(final String countryCode) {

        // An invalid code ends in onError without sending a request.
        if (!StringUtil.isStringValueValid(countryCode)) {
            if (mReceiveListener != null) {
                mReceiveListener.onError();
            }
            return;
        }

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        // Loads every level-1 area in the current app language and searches it for the one whose
        // code equals countryCode.
        commonService.getAreaInfoByLevel(1, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean areaInfoByLatLonRetBean) {
                        if (areaInfoByLatLonRetBean != null && areaInfoByLatLonRetBean.getCommon() != null) {

                            AreaInfoByLatLonRetBean.CommonBean country = null;
                            for (AreaInfoByLatLonRetBean.CommonBean commonBean : areaInfoByLatLonRetBean.getCommon()) {
                                // The first exact match wins.
                                if (commonBean != null && commonBean.getCode().equals(countryCode)) {
                                    country = commonBean;
                                    break;
                                }
                            }

                            // When no area matches, the listener is not called.
                            if (country != null) {
                                if (mReceiveListener != null) {
                                    // Unlike the lat/lon path, the region is reported first; the
                                    // coordinates are the country's stored values parsed by
                                    // StringUtil.getDoubleValue, longitude first.
                                    mReceiveListener.onReceiveRegion(country);
                                    mReceiveListener.onReceiveLatLon(StringUtil.getDoubleValue(country.getLongitude()),
                                            StringUtil.getDoubleValue(country.getLatitude()));
                                }
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, AreaInfoByLatLonRetBean resultBean) {
                        super.onErrorReturn(errorCode, resultBean);
                        if (mReceiveListener != null) {
                            mReceiveListener.onError();
                        }
                    }
                });
    }

    /**
     * 通过父Id获取子地区信息，层层子父关系获取位置信息
     *
     * @param index  int
     * @param idsArr String[]
     */
    private void getAreaInfoByParentId(final int index, final String[] idsArr) {

        // Stops with onComplete when there is no next id, e.g. a three-element array at index 2.
        if (idsArr == null || idsArr.length <= (index + 1)) {
            if (mReceiveListener != null) {
                mReceiveListener.onComplete();
            }
            return;
        }

        String parentId = idsArr[index];
        final String id = idsArr[index + 1];
        // Null or empty ids also end the walk with onComplete.
        if (parentId == null || parentId.equals("") || id == null || id.equals("")) {
            if (mReceiveListener != null) {
                mReceiveListener.onComplete();
            }
            return;
        }

        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        commonService.getAreaInfoByParentId(parentId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean areaInfoByLatLonRetBean) {
                        boolean found = false;
                        if (areaInfoByLatLonRetBean != null && areaInfoByLatLonRetBean.getCommon() != null) {

                            for (AreaInfoByLatLonRetBean.CommonBean commonBean : areaInfoByLatLonRetBean.getCommon()) {
                                // Example: ids {"A","B","C"} from index 0 load A's children and
                                // report B as onReceiveRegion(0, B). The recursion then loads B's
                                // children and reports C at index 1, and index 2 ends in
                                // onComplete.
                                if (commonBean != null && id.equals(commonBean.getId())) {
                                    found = true;
                                    if (mReceiveListener != null) {
                                        mReceiveListener.onReceiveRegion(index, commonBean);
                                    }
                                    // The recursion runs inside the loop, so each matching child
                                    // starts its own next step.
                                    getAreaInfoByParentId(index + 1, idsArr);
                                }
                            }
                        }
                        // A missing child ends the walk with onComplete rather than onError; only
                        // a failed request gives onError.
                        if (!found && mReceiveListener != null) {
                            mReceiveListener.onComplete();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, AreaInfoByLatLonRetBean resultBean) {
                        super.onErrorReturn(errorCode, resultBean);
                        if (mReceiveListener != null) {
                            mReceiveListener.onError();
                        }
                    }
                });
    }
}
