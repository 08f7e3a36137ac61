package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleGridEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of SingleGridEntity items: the entity's image over its text. Cells whose entity has
 * no image show the default image, if one is given.
 */
public class ApplicationGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final int defaultImgRes;
    private List<SingleGridEntity> datas = new ArrayList<>();

    public ApplicationGridAdapter(Context mContext) {
        this(mContext, 0);
    }

    protected ApplicationGridAdapter(Context mContext, int defaultImgRes) {
        this.mContext = mContext;
        this.defaultImgRes = defaultImgRes;
    }

    public List<SingleGridEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<SingleGridEntity> datas) {
        this.datas = datas == null ? new ArrayList<SingleGridEntity>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SingleGridEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_layout, parent, false);
        }
        SingleGridEntity entity = getItem(position);
        int imgRes = entity.getImgRes() > 0 ? entity.getImgRes() : defaultImgRes;
        ImageView ivLabel = convertView.findViewById(R.id.ivLabel);
        ivLabel.setVisibility(imgRes > 0 ? View.VISIBLE : View.GONE);
        if (imgRes > 0) {
            ivLabel.setImageResource(imgRes);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(entity.getText());
        return convertView;
    }
}
