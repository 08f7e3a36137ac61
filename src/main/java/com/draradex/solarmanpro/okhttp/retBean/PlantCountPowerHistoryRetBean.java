package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The generation of all the org's plants per day of a month or per month of a year.
 */
public class PlantCountPowerHistoryRetBean extends BaseRetBean {
    private List<PlantHistoryRetBean> data;

    public List<PlantHistoryRetBean> getData() {
        return data;
    }
}
