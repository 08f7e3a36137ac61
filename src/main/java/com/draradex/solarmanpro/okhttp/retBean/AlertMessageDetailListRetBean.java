/*
 * Reply carrying a list of alert messages under data, each with the alert id, device id, display
 * name, alert time and time zone as plain strings. The getters return the stored values directly,
 * so callers see null when nothing was filled in.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class AlertMessageDetailListRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String alertId;
        private String deviceId;
        private String showName;
        private String alertTime;
        private String timeZone;

        public String getAlertId() {
            return alertId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getShowName() {
            return showName;
        }

        public String getAlertTime() {
            return alertTime;
        }

        public String getTimeZone() {
            return timeZone;
        }
    }
}
