// Stand-in for the chart fork's XFixedLineChart: a line chart whose x axis is placed by XEntry x values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each visible, non-empty line set as straight segments through its entries, placed by xPx
 * and yPx. When filling is on, it fills the area down to the bottom of mContentRect, using the
 * set's drawable or else its fill colour, and then strokes the line and adds circles. A highlight
 * gets a vertical or horizontal line through the point, as the set allows.
 */
public class XFixedLineChart extends BarLineChartBase<LineData> {

    public XFixedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal(), set.getAxisDependency());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xPx(set.getEntryForIndex(set.getEntryCount() - 1).getXIndex()), mContentRect.bottom);
                fill.lineTo(xPx(set.getEntryForIndex(0).getXIndex()), mContentRect.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContentRect.left, (int) mContentRect.top, (int) mContentRect.right, (int) mContentRect.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mPaint);
                }
            }
            canvas.drawPath(line, linePaint(set.getColor(), set.getLineWidth(), null));
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = xPx(e.getXIndex());
                    float y = yPx(e.getVal(), set.getAxisDependency());
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py) {
        ILineDataSet lineSet = (ILineDataSet) set;
        Paint p = linePaint(lineSet.getHighLightColor(), lineSet.getHighlightLineWidth(), null);
        if (lineSet.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, p);
        }
        if (lineSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContentRect.left, py, mContentRect.right, py, p);
        }
    }
}
