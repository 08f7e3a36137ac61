/*
 * Reply listing areas under common, each with id, code, name, a numeric level kept as a string,
 * coordinates and a default time zone. LevelComparator turns the string levels into ints so a list
 * can be sorted into its hierarchy from the top level down.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.util.StringUtil;

import java.util.Comparator;
import java.util.List;

/**
 * A list of areas (country = level 1, then levels 2..5 below it).
 */
public class AreaInfoByLatLonRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public static class CommonBean {
        private String id;
        private String code;
        private String name;
        private String level;
        private String longitude;
        private String latitude;
        private String defaultTimezone;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getDefaultTimezone() {
            return defaultTimezone;
        }
    }

    /** Orders areas by level, country first. */
    public static class LevelComparator implements Comparator<CommonBean> {
        @Override
        public int compare(CommonBean o1, CommonBean o2) {
            // Parses both levels through StringUtil.getIntValue and subtracts, so a negative
            // result puts o1 first: levels "1" and "3" give 1 - 3 = -2, placing the country ahead
            // of a level-3 area.
            return StringUtil.getIntValue(o1.getLevel()) - StringUtil.getIntValue(o2.getLevel());
        }
    }
}
