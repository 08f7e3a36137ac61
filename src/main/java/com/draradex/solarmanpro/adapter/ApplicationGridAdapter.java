package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.SingleGridEntity;

/**
 * Grid cells of SingleGridEntity items: the entity's image over its text. Cells whose entity has
 * no image show the default image, if one is given.
 */
public class ApplicationGridAdapter extends AbsLayoutAdapter<SingleGridEntity> {

    private final int defaultImgRes;

    public ApplicationGridAdapter(Context mContext) {
        this(mContext, 0);
    }

    protected ApplicationGridAdapter(Context mContext, int defaultImgRes) {
        super(mContext, R.layout.grid_item_layout);
        this.defaultImgRes = defaultImgRes;
    }

    @Override
    protected void bindView(View view, SingleGridEntity entity, int position) {
        int imgRes = entity.getImgRes() > 0 ? entity.getImgRes() : defaultImgRes;
        ImageView ivLabel = view.findViewById(R.id.ivLabel);
        ivLabel.setVisibility(imgRes > 0 ? View.VISIBLE : View.GONE);
        if (imgRes > 0) {
            ivLabel.setImageResource(imgRes);
        }
        ((TextView) view.findViewById(R.id.tvName)).setText(entity.getText());
    }
}
