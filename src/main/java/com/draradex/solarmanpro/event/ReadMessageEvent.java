package com.draradex.solarmanpro.event;

/** The messages of an alert were marked read. */
public class ReadMessageEvent {
    private final String alertId;
    private final String alertName;

    public ReadMessageEvent(String alertId, String alertName) {
        this.alertId = alertId;
        this.alertName = alertName;
    }

    public String getAlertId() {
        return alertId;
    }

    public String getAlertName() {
        return alertName;
    }
}
