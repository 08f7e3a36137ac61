package com.draradex.solarmanpro.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of labelled figures under a title, the base of the plant-detail and dashboard figure
 * cards. Figures are addressed by the order they were added in.
 */
public abstract class FiguresCardView extends AbsFrameLayout<Activity> {

    private final LinearLayout lyFigures;
    private final List<SubTextView> values = new ArrayList<>();

    protected FiguresCardView(Context context, int titleRes, int... labelRes) {
        super(context, null, R.layout.figures_card_view_layout);
        ((SubTextView) findViewById(R.id.tvCardTitle)).setText(titleRes);
        lyFigures = findViewById(R.id.lyFigures);
        for (int res : labelRes) {
            addFigure(getResources().getString(res));
        }
    }

    /** Adds a figure row and returns its index. */
    protected int addFigure(CharSequence label) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.figures_card_item_layout, lyFigures, false);
        ((SubTextView) item.findViewById(R.id.tvFigureLabel)).setText(label);
        values.add((SubTextView) item.findViewById(R.id.tvFigureValue));
        lyFigures.addView(item);
        return values.size() - 1;
    }

    protected void clearFigures() {
        lyFigures.removeAllViews();
        values.clear();
    }

    protected void setFigure(int index, CharSequence value) {
        values.get(index).setText(value);
    }

    protected void showFigure(int index, boolean visible) {
        ((View) values.get(index).getParent()).setVisibility(visible ? VISIBLE : GONE);
    }
}
