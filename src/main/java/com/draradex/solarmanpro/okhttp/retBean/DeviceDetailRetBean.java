package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A device: its ids and serial, its type value (as DeviceHelper knows them), the plant it is in,
 * its state ("1" normal, "2" offline, "3" alerting), its last update (seconds) and time zone.
 */
public class DeviceDetailRetBean extends BaseRetBean {
    private String deviceId;
    private String deviceSn;
    private String deviceType;
    private String siteId;
    private String stationName;
    private String deviceState;
    private Long updateTime;
    private String timeZone;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
