package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Base of the JSON request bodies; each field is sent under its own name.
 */
public class BaseReqBean {
}
