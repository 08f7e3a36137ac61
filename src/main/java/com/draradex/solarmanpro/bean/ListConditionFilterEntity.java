package com.draradex.solarmanpro.bean;

import java.io.Serializable;

/**
 * A condition picked for filtering the plant list: its kind (10 client user, 11 business), the
 * name shown, the relation id and the user or organisation id.
 */
public class ListConditionFilterEntity implements Serializable {
    private int type;
    private String name;
    private String relationId;
    private String id;
    private boolean isSelected;

    public ListConditionFilterEntity(int type, String name, String relationId, String id, boolean isSelected) {
        this.type = type;
        this.name = name;
        this.relationId = relationId;
        this.id = id;
        this.isSelected = isSelected;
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

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
