package com.draradex.solarmanpro.event;

/** The messages of an alert were marked read. */
public class ReadMessageEvent {

    public ReadMessageEvent(String alertId, String alertName) {
    }
}
