package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * A device to add under a manually added gateway: its serial.
 */
public class AddChildDeviceReqBean extends BaseReqBean {
    private String sn;

    public AddChildDeviceReqBean(String sn) {
        this.sn = sn;
    }
}
