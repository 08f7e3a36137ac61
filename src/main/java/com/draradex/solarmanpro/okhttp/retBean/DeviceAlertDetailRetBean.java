/*
 * Reply for one device alert, combining the plant name, the alert record as an AlertInfoBean and
 * the device it came from. DeviceDetailDtoBean carries a subset of DeviceDetailRetBean's fields
 * but is its own class, so neither can stand in for the other.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class DeviceAlertDetailRetBean extends BaseRetBean {
    private String stationName;
    private AlertInfoBean alertHistoryDto;
    private DeviceDetailDtoBean deviceDetailDto;

    public String getStationName() {
        return stationName;
    }

    public AlertInfoBean getAlertHistoryDto() {
        return alertHistoryDto;
    }

    public DeviceDetailDtoBean getDeviceDetailDto() {
        return deviceDetailDto;
    }

    /**
     * Spells timeZone in camel case, unlike the timezone field of PlantAlertDetailRetBean.
     */
    public static class DeviceDetailDtoBean {
        private String deviceId;
        private String deviceSn;
        private String siteId;
        private String type;
        private String timeZone;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getType() {
            return type;
        }

        public String getTimeZone() {
            return timeZone;
        }
    }
}
