package com.draradex.solarmanpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

/**
 * The start page (the launcher, and where MainActivity restarts the app after the process was
 * killed): it opens the login screen as the root of a fresh task.
 */
public class StartUpPageActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_up_page_activity);
        ((TextView) findViewById(R.id.tvVersion)).setText(
                String.format(getResources().getString(R.string.login_version_name), AppUtil.getVersion(mAppContext)));

        // LoginActivity closes itself unless it is the root of its task.
        Intent intent = new Intent(mPActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AppUtil.finish_(mPActivity);
    }
}
