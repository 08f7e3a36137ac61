/*
 * Reply listing message summaries under common, each with a type, a count, an alert id and a
 * display name. msgNum is a primitive int, so a summary without a count reads as 0 rather than
 * null.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class MessageListRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public static class CommonBean {
        private String msgType;
        private int msgNum;
        private String alertId;
        private String showName;

        public String getMsgType() {
            return msgType;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public String getAlertId() {
            return alertId;
        }

        public String getShowName() {
            return showName;
        }
    }
}
