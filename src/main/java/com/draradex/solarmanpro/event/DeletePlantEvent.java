package com.draradex.solarmanpro.event;

/** A plant was deleted. The id is the plant's. */
public class DeletePlantEvent {
    private final String id;

    public DeletePlantEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
