/*
 * Request body naming one device by its id, sent as a string, with a language.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetDeviceDetailReqBean extends BaseReqBean {
    private String deviceId;
    private String language;

    public GetDeviceDetailReqBean(String deviceId, String language) {
        this.deviceId = deviceId;
        this.language = language;
    }
}
