/*
 * Declares nothing of its own; only the inherited code and msg are exposed.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class DeviceHistoryParamsRetBean extends BaseRetBean {
}
