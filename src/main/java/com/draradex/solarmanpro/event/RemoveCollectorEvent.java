package com.draradex.solarmanpro.event;

/** A collector was removed from the plant with this id. */
public class RemoveCollectorEvent {
    private final String id;

    public RemoveCollectorEvent(String id, String sn) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
