package com.draradex.solarmanpro.help;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;

/**
 * The backend's addresses, from the string resources base_url and map_base_url.
 */
public class BaseUrlHelper {

    public static String getBaseUrl() {
        return MyApplication.getAppContext().getString(R.string.base_url);
    }

    public static String formatMapUrl() {
        return MyApplication.getAppContext().getString(R.string.map_base_url);
    }
}
