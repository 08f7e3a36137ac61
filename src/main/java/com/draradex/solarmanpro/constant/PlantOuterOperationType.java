/*
 * Lists plant operations, each with a numeric type, a label string resource, an OM_ permission
 * code and the matching OWN_PLANT_ code. The class has the same shape as PlantMainPageType. The
 * type number ties each constant to its label resource and its own-plant code.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

public enum PlantOuterOperationType {
    /**
     * Types run 1 to 9 in declaration order, equal ordinal() + 1, and match both the resource
     * suffix and the OP/A suffix. For example, DEVICE_ADD is 4, plant_outer_operation_type4 and
     * OP/A4, while its OM code is A/B/A8.
     */
    PLANT_EDIT(1, R.string.plant_outer_operation_type1, PermissionType.OM_PLANT_EDIT, PermissionType.OWN_PLANT_EDIT),
    PLANT_SET(2, R.string.plant_outer_operation_type2, PermissionType.OM_PLANT_SET, PermissionType.OWN_PLANT_SET),
    DEVICE_VIEW(3, R.string.plant_outer_operation_type3, PermissionType.OM_PLANT_DEVICE, PermissionType.OWN_PLANT_DEVICE),
    DEVICE_ADD(4, R.string.plant_outer_operation_type4, PermissionType.OM_PLANT_DEVICE_ADD, PermissionType.OWN_PLANT_DEVICE_ADD),
    DEVICE_EDIT(5, R.string.plant_outer_operation_type5, PermissionType.OM_PLANT_DEVICE_EDIT, PermissionType.OWN_PLANT_DEVICE_EDIT),
    DEVICE_DELETE(6, R.string.plant_outer_operation_type6, PermissionType.OM_PLANT_DEVICE_DELETE, PermissionType.OWN_PLANT_DEVICE_DELETE),
    PLANT_ALERT(7, R.string.plant_outer_operation_type7, PermissionType.OM_ALERT_LIST, PermissionType.OWN_PLANT_ALERT),
    PLANT_ABOUT(8, R.string.plant_outer_operation_type8, PermissionType.OM_PLANT_ABOUT, PermissionType.OWN_PLANT_ABOUT),
    PLANT_SYSTEM_LAYOUT(9, R.string.plant_outer_operation_type9, PermissionType.OM_PLANT_SYSTEM_LAYOUT, PermissionType.OWN_PLANT_SYSTEM_LAYOUT),
    /**
     * The semicolon ends the constant list. Java accepts the trailing comma before it, so a
     * constant can be appended above this line without editing the one before.
     */
    ;

    /**
     * None of the fields is final. Because each constant is a single shared instance, the setters
     * below change the value for every caller that later reads it.
     */
    private int type;
    private String permissionType;
    private String outerPermissionType;
    private int typeValueRes;

    PlantOuterOperationType(int type, int typeValueRes, String permissionType, String outerPermissionType) {

        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
        this.outerPermissionType = outerPermissionType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public void setTypeValueRes(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }

    public String getOuterPermissionType() {
        return outerPermissionType;
    }

    public void setOuterPermissionType(String outerPermissionType) {
        this.outerPermissionType = outerPermissionType;
    }
}
