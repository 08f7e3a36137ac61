package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/** A device's generation per day, month or year: one item per period (label, value in kWh). */
public class DeviceMonthHistoryRetBean extends BaseRetBean {
    private List<DeviceDayHistoryRetBean.ItemBean> data;

    public List<DeviceDayHistoryRetBean.ItemBean> getData() {
        return data;
    }
}
