package com.draradex.solarmanpro.listener;

import java.util.List;

/** Told when plants were followed or unfollowed, and whether a plant is followed. */
public interface PlantAttentionChangeListener {
    void addAttentionSuccess(List<Long> plantIds);

    void removeAttentionSuccess(List<Long> plantIds);

    void checkIsAttention(boolean isAttention);
}
