package com.draradex.solarmanpro.bean;

import java.io.Serializable;

/**
 * A condition picked for filtering the plant list: its kind (10 client user, 11 business), the
 * name shown and the relation id.
 */
public class ListConditionFilterEntity implements Serializable {
    private int type;
    private String name;
    private String relationId;

    public ListConditionFilterEntity(int type, String name, String relationId, String id, boolean isSelected) {
        this.type = type;
        this.name = name;
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRelationId() {
        return relationId;
    }
}
