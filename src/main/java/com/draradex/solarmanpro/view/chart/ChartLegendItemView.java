/*
 * Shows one chart legend row: the layout is inflated into this LinearLayout once at construction,
 * and each later updateUI call copies an entity's background resource, text and checked state onto
 * the icon and label.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

public class ChartLegendItemView extends LinearLayout {

    private Context mContext;

    private ImageView ivLegend;
    private SubTextView tvLegend;
    private LinearLayout lyItem;

    private ChartLegendEntity entity;

    public ChartLegendItemView(Context context) {
        this(context, null);
    }

    public ChartLegendItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors chain here, the two-argument one passing -1 as the style
     * attribute, so initView runs once per instance.
     */
    public ChartLegendItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater the child fields stay null, and updateUI copes with that by checking
        // each view before using it.
        if (inflater == null) {
            return;
        }

        // With attachToRoot true the inflated views become children of this layout, and the
        // returned view is this layout itself, so the lookups below search its children.
        View view = inflater.inflate(R.layout.chart_legend_item_view_layout, this, true);

        ivLegend = (ImageView) view.findViewById(R.id.ivLegend);
        tvLegend = (SubTextView) view.findViewById(R.id.tvLegend);
        lyItem = (LinearLayout) view.findViewById(R.id.lyItem);
    }

    public void updateUI(ChartLegendEntity entity) {
        this.entity = entity;
        // A null entity is stored, but the icon and label keep showing what the previous call set.
        if (this.entity == null) {
            return;
        }

        if (ivLegend != null) {
            ivLegend.setBackgroundResource(this.entity.getResId());
            // Selected state follows isChecked on both the icon and the label, so any state-based
            // drawable or colour on them shows whether the entry is checked.
            ivLegend.setSelected(this.entity.isChecked());
        }

        if (tvLegend != null) {
            tvLegend.setText(StringUtil.formatStr(this.entity.getText()));
            tvLegend.setSelected(this.entity.isChecked());
        }
    }

}
