/*
 * Extends the shared alert fields with where the alert happened: plant id and name, device id,
 * serial and type, plus a time zone. PlantAlertListRetBean.DataBean builds on this class, so list
 * entries carry every field here.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class PlantAlertDetailRetBean extends AlertInfoBean {
    private String plantId;
    private String stationName;
    private String deviceId;
    private String deviceSn;
    private String deviceType;
    private String timezone;

    public String getPlantId() {
        return plantId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getTimezone() {
        return timezone;
    }
}
