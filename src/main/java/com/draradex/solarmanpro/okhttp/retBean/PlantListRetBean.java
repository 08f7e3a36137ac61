/*
 * Reply listing plants under data, each a full PlantBasicInfoRetBean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class PlantListRetBean extends BaseRetBean {
    private List<PlantBasicInfoRetBean> data;

    public List<PlantBasicInfoRetBean> getData() {
        return data;
    }
}
