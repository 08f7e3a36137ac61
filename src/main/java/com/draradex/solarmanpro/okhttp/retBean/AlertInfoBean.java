/*
 * Read-only alert record whose values all arrive as strings, so callers parse times and codes
 * themselves; PlantAlertDetailRetBean extends it and DeviceAlertDetailRetBean nests it as
 * alertHistoryDto, so changing a field here changes both replies.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The fields every alert record carries (times in seconds, level/type/influence as codes).
 */
public class AlertInfoBean extends BaseRetBean {
    private String showName;
    private String type;
    private String level;
    private String influence;
    private String alertTime;
    private String productId;

    public String getShowName() {
        return showName;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getInfluence() {
        return influence;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public String getProductId() {
        return productId;
    }
}
