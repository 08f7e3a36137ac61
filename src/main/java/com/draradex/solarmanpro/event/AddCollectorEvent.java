package com.draradex.solarmanpro.event;

/** A collector was added to a plant. The id is the plant's. */
public class AddCollectorEvent {
    private final String id;

    public AddCollectorEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
