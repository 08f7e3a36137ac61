package com.draradex.solarmanpro.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.draradex.basecomponent.activity.AbstractActivity;

import butterknife.Unbinder;

/**
 * The fragment base: the hosting activity and the application context, onUpdate(), which the host
 * calls when the fragment is shown again, and the release of a fragment's view bindings.
 */
public abstract class AbstractFragment extends Fragment {
    protected AbstractActivity mPActivity;
    protected Context mAppContext;
    /** The view bindings of a fragment that binds its views; released with the view. */
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPActivity = (AbstractActivity) context;
        mAppContext = context.getApplicationContext();
    }

    public void onUpdate() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
