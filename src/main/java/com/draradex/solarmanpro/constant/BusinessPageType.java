package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

/**
 * The Business tab's pages. A page shows when the user holds its permission code and the
 * organisation's business types (PermissionHelper's view list) include its type.
 */
public enum BusinessPageType {
    OPERATE("1", R.string.business_page_type_operate, PermissionType.OM),
    DEVICE("2", R.string.business_page_type_device, PermissionType.DEVICE);

    private final String type;
    private final int typeValueRes;
    private final String permissionType;

    BusinessPageType(String type, int typeValueRes, String permissionType) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.permissionType = permissionType;
    }

    public String getType() {
        return type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public String getPermissionType() {
        return permissionType;
    }
}
