/*
 * Request body carrying only a new name, sent under the key name.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class EditUserInfoReqBean extends BaseReqBean {
    private String name;

    public EditUserInfoReqBean(String name) {
        this.name = name;
    }
}
