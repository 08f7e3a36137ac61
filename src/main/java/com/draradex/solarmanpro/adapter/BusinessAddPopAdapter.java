package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of the business add menu: each entity's icon and text, with no selection shown.
 */
public class BusinessAddPopAdapter extends ListPopAdapter {

    public BusinessAddPopAdapter(Context mContext, List<SingleListEntity> lists) {
        super(mContext, lists, false, false, false, false);
    }
}
