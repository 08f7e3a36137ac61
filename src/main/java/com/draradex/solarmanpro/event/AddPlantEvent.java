package com.draradex.solarmanpro.event;

/** A plant was created. The id is the plant's. */
public class AddPlantEvent {
    private final String id;

    public AddPlantEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
