package com.draradex.solarmanpro.base;

import android.app.Activity;

/**
 * The app's single-type list adapters stand on the basecomponent adapter.
 */
public abstract class AbsSingleTypeLvAdapter<T, A> extends com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter<T, A> {
    public AbsSingleTypeLvAdapter(Activity activity, Class<? extends AbsLvItemView<T, A>> itemClass, int itemLayout) {
        super(activity, itemClass, itemLayout);
    }
}
