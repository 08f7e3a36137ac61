package com.draradex.solarmanpro.base;

import android.os.Bundle;

/**
 * The base of screens with their own support action bar; mPActivity is typed as this class for the
 * service calls that take it.
 */
public abstract class AbstractAppCompatActivity extends com.draradex.basecomponent.activity.AbstractActivity {
    protected AbstractAppCompatActivity mPActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPActivity = this;
    }
}
