/*
 * Adds no fields, so only the inherited code and msg are exposed.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class ChildDeviceListRetBean extends BaseRetBean {
}
