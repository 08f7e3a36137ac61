package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

/**
 * The main screen's tabs. The type string keys a tab's badge; only MESSAGE shows a number.
 */
public enum MainPageType {
    BUSINESS("BUSINESS", R.string.main_page_type_business, false),
    APPLICATION("APPLICATION", R.string.main_page_type_application, false),
    MANAGEMENT("MANAGEMENT", R.string.main_page_type_management, false),
    MESSAGE("MESSAGE", R.string.main_page_type_message, true),
    MINE("MINE", R.string.main_page_type_mine, false);

    private final String type;
    private final int typeValueRes;
    private final boolean showNum;

    MainPageType(String type, int typeValueRes, boolean showNum) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.showNum = showNum;
    }

    public String getType() {
        return type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public int getDrawableRes() {
        return R.drawable.selector_main_tab_icon;
    }

    public boolean isShowNum() {
        return showNum;
    }
}
