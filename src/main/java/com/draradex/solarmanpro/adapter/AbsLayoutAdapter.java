package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of entries whose rows are inflated from one layout and filled by bindView.
 */
public abstract class AbsLayoutAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int layoutRes;
    private List<T> datas = new ArrayList<>();

    protected AbsLayoutAdapter(Context mContext, int layoutRes) {
        this.mContext = mContext;
        this.layoutRes = layoutRes;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
        }
        bindView(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void bindView(View view, T item, int position);
}
