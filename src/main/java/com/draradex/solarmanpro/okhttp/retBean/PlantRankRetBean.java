/*
 * Reply listing plants under common with their daily full-power hours and pr, both as strings,
 * plus the same entityRel and roleCode permission pair PlantBasicInfoRetBean carries. PrComparator
 * parses pr to a double so the list can be sorted from highest down.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.Comparator;
import java.util.List;

public class PlantRankRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public static class CommonBean {
        private String stationId;
        private String name;
        private String fullPowerHoursDay;
        private String pr;
        private RelationEntity entityRel;
        private List<RoleCodeItemEntity> roleCode;

        public String getStationId() {
            return stationId;
        }

        public String getName() {
            return name;
        }

        public String getFullPowerHoursDay() {
            return fullPowerHoursDay;
        }

        public String getPr() {
            return pr;
        }

        public RelationEntity getEntityRel() {
            return entityRel;
        }

        public List<RoleCodeItemEntity> getRoleCode() {
            return roleCode;
        }
    }

    /** Highest PR first. */
    public static class PrComparator implements Comparator<CommonBean> {
        @Override
        public int compare(CommonBean o1, CommonBean o2) {
            // Passes o2 before o1 to Double.compare to reverse the order: values "0.8" and "0.6"
            // give Double.compare(0.6, 0.8) = -1, so the 0.8 plant comes first.
            return Double.compare(StringUtil.getDoubleValue(o2.getPr()), StringUtil.getDoubleValue(o1.getPr()));
        }
    }
}
