package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Rows of AdaptiveWidthListPop: the list pop rows, text at the start so the pop can wrap it.
 */
public class AdaptiveWidthListPopAdapter extends ListPopAdapter {

    public AdaptiveWidthListPopAdapter(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                                       boolean isBgShowSelected, boolean isImgShowSelected) {
        super(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected, false);
    }
}
