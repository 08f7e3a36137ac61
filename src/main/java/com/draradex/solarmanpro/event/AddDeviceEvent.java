package com.draradex.solarmanpro.event;

/** A device was added to the plant with this id. */
public class AddDeviceEvent {
    private final String id;

    public AddDeviceEvent(String id, String sn, String type) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
