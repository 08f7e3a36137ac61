package com.draradex.solarmanpro.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;

/**
 * The application: it keeps the application context for code that has none at hand, starts the
 * router (ARouter, for the routed screens) and applies the language chosen in the app.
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
        ARouter.init(this);
        SupportedLanguageListActivity.applyLanguage(this);
    }
}
