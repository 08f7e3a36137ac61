package com.draradex.solarmanpro.event;

/** A plant was edited. The id is the plant's. */
public class EditPlantEvent {
    private final String id;

    public EditPlantEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
