package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class PlantAlertListRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** An alert of the list: the detail fields plus the alert (rule) id. */
    public static class DataBean extends PlantAlertDetailRetBean {
        private String ruleId;

        public String getRuleId() {
            return ruleId;
        }
    }
}
