/*
 * Lists the pages of a plant's main view, each carrying a numeric type, a string resource for its
 * label, an OM_ permission code and an own-plant permission code. DETAIL and RELATION use
 * PermissionType.NONE as their own-plant code. The label resource suffix does not follow the type
 * number: LAYOUT (4) uses plant_main_page_type_6 and ABOUT (5) uses plant_main_page_type_4.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

public enum PlantMainPageType {

    DETAIL(1, R.string.plant_main_page_type_1, PermissionType.OM_PLANT_DETAIL, PermissionType.NONE),
    DEVICE(2, R.string.plant_main_page_type_2, PermissionType.OM_PLANT_DEVICE, PermissionType.OWN_PLANT_DEVICE),
    ALERT(3, R.string.plant_main_page_type_3, PermissionType.OM_ALERT_LIST, PermissionType.OWN_PLANT_ALERT),
    LAYOUT(4, R.string.plant_main_page_type_6, PermissionType.OM_PLANT_SYSTEM_LAYOUT, PermissionType.OWN_PLANT_SYSTEM_LAYOUT),
    ABOUT(5, R.string.plant_main_page_type_4, PermissionType.OM_PLANT_ABOUT, PermissionType.OWN_PLANT_ABOUT),
    RELATION(6, R.string.plant_main_page_type_5, PermissionType.OM_PLANT_RELATION, PermissionType.NONE) ;

    /**
     * Runs 1 to 6 in declaration order, so it equals ordinal() + 1; for example, ALERT is ordinal
     * 2 and type 3.
     */
    private int type;
    private String permissionType;
    private String outerPermissionType;

    private int typeValueRes;

    /**
     * Arguments come in the order type, label resource, OM code, own-plant code, which differs
     * from the field declaration order. A new constant must follow this order.
     */
    PlantMainPageType(int type, int typeValueRes, String permissionType, String outerPermissionType) {

        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
        this.outerPermissionType = outerPermissionType;
    }

    public int getType() {
        return type;
    }

    /**
     * Each enum constant is one shared instance, so any setter here changes the value for every
     * later reader of that constant.
     */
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
