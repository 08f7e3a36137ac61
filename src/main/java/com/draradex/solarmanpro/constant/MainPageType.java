/*
 * Defines the main screen's five tabs. Each tab has a key string, a label string resource, a flag
 * for whether its badge shows a count, and an icon drawable. All values are set by the constructor
 * and read through getters only.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.igssbusiness.R;

/**
 * The main screen's tabs. The type string keys a tab's badge; only MESSAGE shows a number.
 */
public enum MainPageType {
    /**
     * Each type string equals the constant's own name.
     */
    BUSINESS("BUSINESS", R.string.main_page_type_business, false, R.drawable.selector_tab_business),
    APPLICATION("APPLICATION", R.string.main_page_type_application, false, R.drawable.selector_tab_application),
    MANAGEMENT("MANAGEMENT", R.string.main_page_type_management, false, R.drawable.selector_main_tab_icon),
    MESSAGE("MESSAGE", R.string.main_page_type_message, true, R.drawable.selector_tab_message),
    MINE("MINE", R.string.main_page_type_mine, false, R.drawable.selector_tab_mine);

    private final String type;
    private final int typeValueRes;
    private final boolean showNum;
    /**
     * A selector drawable, so the icon's look follows the tab view's state rather than code here.
     */
    private final int drawableRes;

    MainPageType(String type, int typeValueRes, boolean showNum, int drawableRes) {
        this.type = type;
        this.typeValueRes = typeValueRes;
        this.showNum = showNum;
        this.drawableRes = drawableRes;
    }

    public String getType() {
        return type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isShowNum() {
        return showNum;
    }
}
