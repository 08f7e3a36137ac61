package com.draradex.solarmanpro.base;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps the application context for code that has none at hand.
 */
public class MyApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
