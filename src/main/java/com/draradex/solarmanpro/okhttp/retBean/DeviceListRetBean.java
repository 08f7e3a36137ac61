/*
 * Reply listing devices under data, each a full DeviceDetailRetBean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class DeviceListRetBean extends BaseRetBean {
    private List<DeviceDetailRetBean> data;

    public List<DeviceDetailRetBean> getData() {
        return data;
    }
}
