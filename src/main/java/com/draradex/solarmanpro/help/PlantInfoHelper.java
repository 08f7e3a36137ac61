package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A plant's coded fields (type, grid type, statuses, sort fields) with their names, taken from a
 * pair of string arrays (codes, names), and its region (country, then levels 1 to 5).
 */
public class PlantInfoHelper {

    public interface RegionNamesListener {
        /** names[0] is the country's, names[i] level i's; called again as each name arrives. */
        void onRegionNames(String[] names);
    }

    /** The name of a code, or "--" for an unknown one. */
    public static String labelOf(Context context, int valuesRes, int labelsRes, String value) {
        String[] values = context.getResources().getStringArray(valuesRes);
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return context.getResources().getStringArray(labelsRes)[i];
            }
        }
        return "--";
    }

    /** One entry per code (text the name, value the code), the code given marked selected. */
    public static List<SingleListEntity> entitiesOf(Context context, int valuesRes, int labelsRes, String selected) {
        String[] values = context.getResources().getStringArray(valuesRes);
        String[] labels = context.getResources().getStringArray(labelsRes);
        List<SingleListEntity> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(new SingleListEntity(labels[i], values[i], values[i].equals(selected)));
        }
        return list;
    }

    public static GetPlantListReqBean.RegionBean toRegion(PlantRegionBean bean) {
        return bean == null ? null : new GetPlantListReqBean.RegionBean(bean.getLevel1(), bean.getLevel2(), bean.getLevel3(),
                bean.getLevel4(), bean.getLevel5(), bean.getNationId(), bean.getTimezone());
    }

    /** The area ids from the country down: [nationId, level1 .. level5], null where unset. */
    public static String[] idsOf(GetPlantListReqBean.RegionBean region) {
        return region == null ? new String[6] : new String[]{region.getNationId(), region.getLevel1(), region.getLevel2(),
                region.getLevel3(), region.getLevel4(), region.getLevel5()};
    }

    /** Joins the names from the country down, stopping at the first missing one. */
    public static String joinNames(String[] names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (name == null) {
                break;
            }
            sb.append(sb.length() > 0 ? " / " : "").append(name);
        }
        return sb.toString();
    }

    /**
     * Finds the names of a region's areas: the country among the level-1 areas, then each level
     * below it through LocationInfoHelper.getRegionsInfo.
     */
    public static void loadRegionNames(final AbstractActivity activity, GetPlantListReqBean.RegionBean region, final RegionNamesListener listener) {
        final String[] ids = idsOf(region);
        final String[] names = new String[ids.length];
        if (ids[0] == null) {
            return;
        }
        new CommonServiceImpl(activity).getAreaInfoByLevel(1, AppUtil.getLan(activity), false)
                .subscribe(new CommonSubscriber<AreaInfoByLatLonRetBean>(activity) {
                    @Override
                    protected void onRightReturn(AreaInfoByLatLonRetBean retBean) {
                        if (retBean == null || retBean.getCommon() == null) {
                            return;
                        }
                        for (AreaInfoByLatLonRetBean.CommonBean bean : retBean.getCommon()) {
                            if (bean != null && ids[0].equals(bean.getId())) {
                                names[0] = bean.getName();
                            }
                        }
                        listener.onRegionNames(names);
                        new LocationInfoHelper(activity, new LocationDetailInfoReceiveListener() {
                            @Override
                            public void onReceiveRegion(int pos, AreaInfoByLatLonRetBean.CommonBean bean) {
                                names[pos + 1] = bean.getName();
                                listener.onRegionNames(names);
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean bean) {
                            }

                            @Override
                            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list) {
                            }

                            @Override
                            public void onReceiveLatLon(double lon, double lat) {
                            }
                        }).getRegionsInfo(0, ids);
                    }
                });
    }
}
