/*
 * Backs a list with one list of entries and builds each row from a single row class by reflection,
 * passing the layout id given at construction. getView reuses a recycled row when the list offers
 * one, otherwise builds a new one, then lets the row pick its entry from the whole list.
 */
package com.draradex.basecomponent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.basecomponent.adapterview.AbsLvItemView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are all of one {@link AbsLvItemView} class, made through its
 * (Context, int layoutId) constructor. Adapters that make their rows otherwise override getView
 * and keep the list bookkeeping.
 */
public abstract class AbsSingleTypeLvAdapter<T, A> extends BaseAdapter {
    private final Context context;
    private final Class<? extends AbsLvItemView<T, A>> itemClass;
    protected final int itemLayout;
    /**
     * Never null: setDatas swaps a null argument for an empty list, so getCount can read the size
     * without a check.
     */
    private List<T> datas = new ArrayList<>();

    public AbsSingleTypeLvAdapter(Context context, Class<? extends AbsLvItemView<T, A>> itemClass, int itemLayout) {
        this.context = context;
        this.itemClass = itemClass;
        this.itemLayout = itemLayout;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // The caller's list object itself is kept, not a copy.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was built by this adapter, so the cast holds; null means a new row is
        // needed.
        AbsLvItemView<T, A> item = (AbsLvItemView<T, A>) convertView;
        if (item == null) {
            try {
                Constructor<? extends AbsLvItemView<T, A>> constructor = itemClass.getDeclaredConstructor(Context.class, int.class);
                // setAccessible lets the (Context, int) constructor be non-public; a row class
                // without it fails here as a RuntimeException wrapping the reflection error.
                constructor.setAccessible(true);
                item = constructor.newInstance(context, itemLayout);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        item.updateUi(position, datas);
        return item;
    }
}
