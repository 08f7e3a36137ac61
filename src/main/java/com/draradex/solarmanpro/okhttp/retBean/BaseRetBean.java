package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Base of every reply. A failed call comes back with an HTTP error status and a body of this
 * shape: code (error code, e.g. "resource_not_exist_or_deleted") and msg (text for the user).
 */
public class BaseRetBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
