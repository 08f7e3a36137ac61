package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.igssbusiness.R;

/**
 * Grid cells of a plant's related users or businesses (curType "ADD_RELATION_USER" or
 * "ADD_RELATION_BUSINESS"): each name under its image, else under the type's default portrait.
 */
public class PlantRelationGridAdapter extends ApplicationGridAdapter {

    public PlantRelationGridAdapter(Context mContext, String curType) {
        super(mContext, "ADD_RELATION_BUSINESS".equals(curType) ? R.mipmap.ic_ord_logo_default : R.mipmap.ic_c_user_portrait);
    }
}
