package com.draradex.solarmanpro.event;

/** A device was added to the plant with this id: its serial and type when known. */
public class AddDeviceEvent {
    private final String id;
    private final String sn;
    private final String type;

    public AddDeviceEvent(String id, String sn, String type) {
        this.id = id;
        this.sn = sn;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }
}
