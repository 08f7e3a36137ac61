package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Alerts between startTime and endTime (UTC seconds), of one plant when stationId is set, of one
 * device when deviceId is set.
 */
public class GetPlantAlertListReqBean extends BaseReqBean {
    private String language;
    private long startTime;
    private long endTime;
    private String stationId;
    // Words to search the alerts for (alert name, device SN, plant name); unset for no search.
    private String keyword;
    private String deviceId;

    public GetPlantAlertListReqBean(String language, long startTime, long endTime) {
        this.language = language;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public GetPlantAlertListReqBean(String language, long startTime, long endTime, String stationId) {
        this(language, startTime, endTime);
        this.stationId = stationId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
