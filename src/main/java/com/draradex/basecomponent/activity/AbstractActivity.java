package com.draradex.basecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.draradex.commonutil.apputil.ActivityManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * The activity base: an AppCompat activity with RxLifecycle (bindUntilEvent), the fields the
 * screens share, and a back key that closes the screen unless a screen overrides onBackKey().
 */
public abstract class AbstractActivity extends RxAppCompatActivity {
    protected AbstractActivity mPActivity;
    protected Context mAppContext;
    protected FragmentManager fragManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPActivity = this;
        mAppContext = getApplicationContext();
        fragManager = getSupportFragmentManager();
    }

    public void onBackKey() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getStackManager().removeActivity(this);
        super.onDestroy();
    }
}
