package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/** The plants a device belongs to (id and name of each). */
public class DeviceSystemListRetBean extends BaseRetBean {
    private List<PlantBasicInfoRetBean> common;

    public List<PlantBasicInfoRetBean> getCommon() {
        return common;
    }
}
