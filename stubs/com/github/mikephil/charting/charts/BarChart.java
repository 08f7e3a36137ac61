// Stand-in for MPAndroidChart's BarChart (fork: rounded bar tops): bars grouped per x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarRectRound;
    private float mMaxRoundRadius;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    // The stand-in ignores these settings: it draws plain bars and no values.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawHighlightArrow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarRectRound(boolean enabled) {
        mDrawBarRectRound = enabled;
    }

    /** Largest corner radius of a bar, in px. */
    public void setMaxRoundRadius(float radius) {
        mMaxRoundRadius = radius;
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = mData.getDataSetCount();
        for (int k = 0; k < count; k++) {
            IBarDataSet set = mData.getDataSetByIndex(k);
            if (!set.isVisible()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Every bar of a set takes the set's first color here, unlike MPAndroidChart,
                // which colors each bar from the set's color list when that list holds more than
                // one color.
                mPaint.setColor(set.getColor());
                drawBar(canvas, set, k, count, set.getEntryForIndex(i));
            }
        }
    }

    /**
     * Draws the entry's bar, the k-th of the n bars sharing its x slot, with the current paint.
     */
    private void drawBar(Canvas canvas, IBarDataSet set, int k, int n, Entry e) {
        float group = (xPx(1) - xPx(0)) * (1 - set.getBarSpace());
        float width = group / n;
        float left = xPx(e.getXIndex()) - group / 2 + k * width;
        float top = yPx(e.getVal(), set.getAxisDependency());
        float base = Math.max(mContentRect.top, Math.min(mContentRect.bottom, yPx(0, set.getAxisDependency())));
        float radius = mDrawBarRectRound ? Math.min(mMaxRoundRadius, width / 2) : 0;
        canvas.drawRoundRect(new RectF(left, Math.min(top, base), left + width, Math.max(top, base)), radius, radius, mPaint);
    }

    @Override
    protected void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py) {
        IBarDataSet barSet = (IBarDataSet) set;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(barSet.getHighLightColor());
        mPaint.setAlpha(barSet.getHighLightAlpha());
        drawBar(canvas, barSet, mHighlight.getDataSetIndex(), mData.getDataSetCount(), e);
    }
}
