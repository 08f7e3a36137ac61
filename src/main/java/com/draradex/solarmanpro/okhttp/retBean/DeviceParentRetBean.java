package com.draradex.solarmanpro.okhttp.retBean;

/** The device a device hangs under, with the fields of a device's detail. */
public class DeviceParentRetBean extends DeviceDetailRetBean {
}
