package com.draradex.solarmanpro.event;

/** A plant was followed or unfollowed. The id is the plant's. */
public class AttentionOperateEvent {
    private final String id;

    public AttentionOperateEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
