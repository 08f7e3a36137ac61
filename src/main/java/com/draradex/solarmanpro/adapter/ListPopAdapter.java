/*
 * Binds one row of a list pop from a SingleListEntity: an icon, the text, and the marks of the
 * selected entry. The four flags are fixed at construction. Each call of bindView sets every view
 * property in both cases, so a reused row keeps nothing from the entity it showed before.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of the list pops: an optional icon (the entity's imgRes) and the text. For the selected
 * entity the flags choose what shows it: the text colour, the row background, a tick image.
 */
public class ListPopAdapter extends AbsLayoutAdapter<SingleListEntity> {

    /**
     * When true, the selected entity's text takes the selected text colour.
     */
    private final boolean isTextShowSelected;
    private final boolean isBgShowSelected;
    private final boolean isImgShowSelected;
    /**
     * Centres the text; otherwise it starts at the left edge and is centred vertically.
     */
    private final boolean isTextShowCenter;

    public ListPopAdapter(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                          boolean isBgShowSelected, boolean isImgShowSelected, boolean isTextShowCenter) {
        super(mContext, R.layout.list_pop_item_layout);
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        setDatas(lists);
    }

    @Override
    protected void bindView(View view, SingleListEntity entity, int position) {
        boolean selected = entity.isSelected();
        ImageView ivIcon = view.findViewById(R.id.ivLabel);
        TextView tvText = view.findViewById(R.id.tvName);
        ImageView ivSelected = view.findViewById(R.id.ivStatus);

        // The icon shows only for a positive imgRes; 0 or less hides it and leaves the old image
        // unset.
        ivIcon.setVisibility(entity.getImgRes() > 0 ? View.VISIBLE : View.GONE);
        if (entity.getImgRes() > 0) {
            ivIcon.setImageResource(entity.getImgRes());
        }
        tvText.setText(entity.getText());
        tvText.setGravity(isTextShowCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        // The selected colour needs both conditions: a selected entity with isTextShowSelected
        // false keeps the normal colour.
        tvText.setTextColor(ContextCompat.getColor(mContext, selected && isTextShowSelected
                ? R.color.widget_item_selected_text : R.color.widget_item_text));
        // An unselected row always gets a transparent background, which clears the selected one
        // from a reused row.
        view.setBackgroundResource(selected && isBgShowSelected
                ? R.color.widget_item_selected_bg : android.R.color.transparent);
        ivSelected.setVisibility(selected && isImgShowSelected ? View.VISIBLE : View.GONE);
    }
}
