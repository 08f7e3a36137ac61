package com.draradex.solarmanpro.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JpushUtil {

    /** Hands the alias to the push service, which then addresses this device by it. */
    public static void setMyAliasAndTags(Context context, String alias) {
        JPushInterface.setAlias(context, alias);
    }
}
