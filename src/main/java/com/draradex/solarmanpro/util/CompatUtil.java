package com.draradex.solarmanpro.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class CompatUtil {

    /** The system screen of the app's details, where its permissions can be switched on. */
    public static Intent openApplicationSettings(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
