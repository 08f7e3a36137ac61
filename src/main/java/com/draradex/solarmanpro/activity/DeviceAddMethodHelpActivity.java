/*
 * Shows a static help page on adding devices by hand. startFrom opens it with an empty bundle and
 * onBack closes it; it reads no extras and sends no requests.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

/**
 * Help: when devices are added by hand and how.
 */
public class DeviceAddMethodHelpActivity extends AbstractActivity {

    public static void startFrom(Activity from) {
        // An empty bundle, since the page takes no arguments.
        AppUtil.startActivity_(from, DeviceAddMethodHelpActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_method_help_activity);
        ActivityManager.getStackManager().pushActivity(this);
    }

    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
