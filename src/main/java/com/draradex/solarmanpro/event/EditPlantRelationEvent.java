package com.draradex.solarmanpro.event;

/**
 * A plant's relations changed. needBack: the plant left the user's view (an outer plant's own
 * relation was removed), so screens showing it go back and lists reload.
 */
public class EditPlantRelationEvent {
    private final String id;
    private final boolean needBack;

    public EditPlantRelationEvent(String id, String name) {
        this(id, name, false);
    }

    public EditPlantRelationEvent(String id, String name, boolean needBack) {
        this.id = id;
        this.needBack = needBack;
    }

    public String getId() {
        return id;
    }

    public boolean isNeedBack() {
        return needBack;
    }
}
