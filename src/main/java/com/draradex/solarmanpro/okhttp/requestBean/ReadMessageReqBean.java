/*
 * Request body with an alert id, sent as a number, and a message type string.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class ReadMessageReqBean extends BaseReqBean {
    private long alertId;
    private String msgType;

    public ReadMessageReqBean(long alertId, String msgType) {
        this.alertId = alertId;
        this.msgType = msgType;
    }
}
