package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.util.StringUtil;

public class RoleHelper {

    /** The text shown for a chosen role: its title, or "--" without one. */
    public static String parsDefaultRoleValueTypeByRole(Context context, String roleTitle) {
        return StringUtil.formatStr(roleTitle);
    }
}
