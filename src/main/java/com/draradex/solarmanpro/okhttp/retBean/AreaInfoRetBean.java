package com.draradex.solarmanpro.okhttp.retBean;

/**
 * An area; its code (e.g. "CN") is the inherited code field.
 */
public class AreaInfoRetBean extends BaseRetBean {
}
