/*
 * Reads and writes ints and strings in the default SharedPreferences, with keys and default values
 * chosen by the caller.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's stored settings in the default SharedPreferences.
 */
public class SharedPrefUtil {

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so a passed activity is not held by the preferences.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background; the new value is readable at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
