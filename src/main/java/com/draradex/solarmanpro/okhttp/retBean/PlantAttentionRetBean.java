package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Reply to following / unfollowing plants: the ids of the plants concerned.
 */
public class PlantAttentionRetBean extends BaseRetBean {
    private List<Long> data;

    public List<Long> getData() {
        return data;
    }
}
