/*
 * Shows the SIM-card recharge screen from its layout and registers it on the app's activity stack.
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
 * SIM-card recharge for collectors that connect over a mobile network.
 */
public class SimCardRechargeActivity extends AbstractActivity {

    public static void startFrom(Activity from) {
        AppUtil.startActivity_(from, SimCardRechargeActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_card_recharge_activity);
        // Being on the stack lets ActivityManager.popAllActivitys close this screen too, as a
        // language switch does.
        ActivityManager.getStackManager().pushActivity(this);
    }

    /**
     * The View parameter matches the signature Android requires for a handler named in a layout's
     * onClick attribute.
     */
    public void onBack(View view) {
        AppUtil.finish_(mPActivity);
    }
}
