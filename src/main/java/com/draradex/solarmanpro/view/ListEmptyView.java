package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * What a list shows while it has no rows: an image and a line of text ("No data" unless set).
 */
public class ListEmptyView extends AbsFrameLayout {

    private final TextView tvEmpty;

    public ListEmptyView(Context context) {
        super(context, null, R.layout.list_empty_view_layout);
        tvEmpty = findViewById(R.id.tvEmpty);
    }

    public void updateTv(String text) {
        tvEmpty.setText(text);
    }
}
