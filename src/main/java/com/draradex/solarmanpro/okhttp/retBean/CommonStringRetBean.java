/*
 * Reply whose whole payload is one string held in common.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class CommonStringRetBean extends BaseRetBean {
    private String common;

    public String getCommon() {
        return common;
    }
}
