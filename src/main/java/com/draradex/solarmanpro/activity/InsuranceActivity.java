/*
 * Shows a fixed information screen drawn from the insurance_activity layout. startFrom opens it
 * with an empty bundle, onCreate pushes it on the shared activity stack, and onBack finishes it.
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
 * Insurance for the plants.
 */
public class InsuranceActivity extends AbstractActivity {

    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, InsuranceActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity);
        ActivityManager.getStackManager().pushActivity(this);
    }

    /**
     * Has a click handler's signature, View argument included. It ignores the view and closes the
     * screen through AppUtil.
     */
    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
