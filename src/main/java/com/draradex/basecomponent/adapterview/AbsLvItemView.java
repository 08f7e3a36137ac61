package com.draradex.basecomponent.adapterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

import butterknife.ButterKnife;

/**
 * A list row: it inflates its layout into itself, binds its views and shows one entry.
 *
 * @param <T> the row's entry
 * @param <A> the owning activity
 */
public abstract class AbsLvItemView<T, A> extends FrameLayout {
    protected T entity;
    protected A mPActivity;
    protected Context mAppContext;

    @SuppressWarnings("unchecked")
    public AbsLvItemView(Context context, int layoutId) {
        super(context);
        mPActivity = (A) context;
        mAppContext = context.getApplicationContext();
        // A row has its own size for lists that take children as they are (LinearListView).
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }

    /** Subclasses call this first: it sets {@link #entity} to the row's entry. */
    public void updateUi(int position, List<? extends T> list) {
        entity = list.get(position);
    }
}
