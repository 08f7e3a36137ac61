/*
 * Request body naming one alert by device id and alert id, both numbers, plus a language string.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetAlertDetailReqBean extends BaseReqBean {
    private long deviceId;
    private long alertId;
    private String language;

    public GetAlertDetailReqBean(long deviceId, long alertId, String language) {
        this.deviceId = deviceId;
        this.alertId = alertId;
        this.language = language;
    }
}
