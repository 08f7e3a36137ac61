/*
 * Lists the alert screen's pages, each with a string resource for its label; DETAIL is the only
 * one.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

public enum AlertMainPageType {
    DETAIL(R.string.alert_main_page_type_detail);

    private final int typeValueRes;

    AlertMainPageType(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }
}
