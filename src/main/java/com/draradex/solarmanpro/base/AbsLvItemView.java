package com.draradex.solarmanpro.base;

import android.content.Context;

/**
 * The app's list rows stand on the basecomponent row view.
 */
public abstract class AbsLvItemView<T, A> extends com.draradex.basecomponent.adapterview.AbsLvItemView<T, A> {
    public AbsLvItemView(Context context, int layoutId) {
        super(context, layoutId);
    }
}
