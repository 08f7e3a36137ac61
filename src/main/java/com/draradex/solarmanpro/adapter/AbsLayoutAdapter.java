/*
 * Turns a list of items into ListView rows by inflating the layout given to the constructor and
 * leaving the filling of each row to bindView.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;

/**
 * An adapter over a list of entries whose rows are inflated from one layout and filled by bindView.
 */
public abstract class AbsLayoutAdapter<T> extends AbsSingleTypeLvAdapter<T, Object> {

    protected final Context mContext;

    protected AbsLayoutAdapter(Context mContext, int layoutRes) {
        super(mContext, null, layoutRes);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Otherwise the layout is inflated against the parent
        // for its layout params but not attached, since the list attaches the rows itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
        }
        // bindView runs for new and recycled rows alike, so it must set every view it uses; a view
        // left unset keeps the values of the item shown there before.
        bindView(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void bindView(View view, T item, int position);
}
