/*
 * Request body that pairs a pushSn with an appKey, both fixed at construction.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class UserPushInfoReqBean extends BaseReqBean {
    private String pushSn;
    private String appKey;

    public UserPushInfoReqBean(String pushSn, String appKey) {
        this.pushSn = pushSn;
        this.appKey = appKey;
    }
}
