package com.draradex.solarmanpro.event;

/** A collector was removed from the plant with this id. */
public class RemoveCollectorEvent {
    private final String id;
    private final String sn;

    public RemoveCollectorEvent(String id, String sn) {
        this.id = id;
        this.sn = sn;
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }
}
