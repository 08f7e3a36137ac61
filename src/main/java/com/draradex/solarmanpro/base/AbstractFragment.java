package com.draradex.solarmanpro.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.draradex.basecomponent.activity.AbstractActivity;

/**
 * The fragment base: the hosting activity and the application context, and onUpdate(), which the
 * host calls when the fragment is shown again.
 */
public abstract class AbstractFragment extends Fragment {
    protected AbstractActivity mPActivity;
    protected Context mAppContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPActivity = (AbstractActivity) context;
        mAppContext = context.getApplicationContext();
    }

    public void onUpdate() {
    }
}
