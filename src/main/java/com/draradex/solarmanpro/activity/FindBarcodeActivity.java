/*
 * Shows a fixed help screen drawn from the find_barcode_activity layout. startFrom opens it with
 * an empty bundle, onCreate puts it on the shared activity stack, and onBack closes it through
 * AppUtil.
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
 * Help: where the collector's barcode and serial number are.
 */
public class FindBarcodeActivity extends AbstractActivity {

    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, FindBarcodeActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_barcode_activity);
        ActivityManager.getStackManager().pushActivity(this);
    }

    /**
     * Takes a View so that it fits the signature of a click handler. It ignores the view and
     * finishes this screen with AppUtil.finish_.
     */
    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
