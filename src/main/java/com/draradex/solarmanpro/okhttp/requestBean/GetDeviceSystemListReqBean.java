/*
 * Request body carrying only a device id, sent as a string.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetDeviceSystemListReqBean extends BaseReqBean {
    private String deviceId;

    public GetDeviceSystemListReqBean(String deviceId) {
        this.deviceId = deviceId;
    }
}
