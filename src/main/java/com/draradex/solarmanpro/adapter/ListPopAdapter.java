package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of the list pops: an optional icon (the entity's imgRes) and the text. For the selected
 * entity the flags choose what shows it: the text colour, the row background, a tick image.
 */
public class ListPopAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleListEntity> lists;
    private final boolean isTextShowSelected;
    private final boolean isBgShowSelected;
    private final boolean isImgShowSelected;
    private final boolean isTextShowCenter;

    public ListPopAdapter(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                          boolean isBgShowSelected, boolean isImgShowSelected, boolean isTextShowCenter) {
        this.mContext = mContext;
        this.lists = lists;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public SingleListEntity getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_pop_item_layout, parent, false);
        }
        SingleListEntity entity = getItem(position);
        boolean selected = entity.isSelected();
        ImageView ivIcon = convertView.findViewById(R.id.ivLabel);
        TextView tvText = convertView.findViewById(R.id.tvName);
        ImageView ivSelected = convertView.findViewById(R.id.ivStatus);

        ivIcon.setVisibility(entity.getImgRes() > 0 ? View.VISIBLE : View.GONE);
        if (entity.getImgRes() > 0) {
            ivIcon.setImageResource(entity.getImgRes());
        }
        tvText.setText(entity.getText());
        tvText.setGravity(isTextShowCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        tvText.setTextColor(ContextCompat.getColor(mContext, selected && isTextShowSelected
                ? R.color.widget_item_selected_text : R.color.widget_item_text));
        convertView.setBackgroundResource(selected && isBgShowSelected
                ? R.color.widget_item_selected_bg : android.R.color.transparent);
        ivSelected.setVisibility(selected && isImgShowSelected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
