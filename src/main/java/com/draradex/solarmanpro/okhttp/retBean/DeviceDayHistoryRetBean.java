package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/** A device's power over one day: one item per reading (time label, value in W). */
public class DeviceDayHistoryRetBean extends BaseRetBean {
    private List<ItemBean> data;

    public List<ItemBean> getData() {
        return data;
    }

    public static class ItemBean {
        private String time;
        private String value;

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }
    }
}
