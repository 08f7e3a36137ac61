// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis, two y axes, tap highlighting and a marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnDrawListener;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF mContentRect = new RectF();
    protected boolean mDrawBorders;
    protected boolean mDrawGridBackground = true;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected OnDrawListener mDrawListener;
    private boolean mDrawReported;
    private final ChartTouchListener mTouchListener;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchListener = new ChartTouchListener(this);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    // The stand-in ignores these settings: it neither drags, zooms nor scales, and shows the whole x range.
    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void setOnDrawListener(OnDrawListener l) {
        mDrawListener = l;
    }

    @Override
    public void notifyDataSetChanged() {
        mDrawReported = false;
        super.notifyDataSetChanged();
    }

    /** Room added at each end of the x range (bars take half a slot). */
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (XEntry x : mData.getXVals()) {
            min = Math.min(min, x.getX());
            max = Math.max(max, x.getX());
        }
        if (min > max) {
            min = 0;
            max = 0;
        }
        mXAxis.calculate(min - xPadding(), max + xPadding());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float lo = Math.min(0f, mData.yBound(axis.getAxisDependency(), true));
            float hi = mData.yBound(axis.getAxisDependency(), false);
            axis.calculate(lo, hi > lo ? hi + (hi - lo) * 0.1f : lo + 1f);
        }
    }

    protected float xPx(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContentRect.left + (range <= 0 ? 0 : (x - mXAxis.mAxisMinimum) / range * mContentRect.width());
    }

    protected float yPx(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContentRect.bottom - (range <= 0 ? 0 : (y - axis.mAxisMinimum) / range * mContentRect.height());
    }

    /**
     * The highlightable entry nearest to the point: nearest in x, then in y.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(xPx(e.getXIndex()) - x);
                float dy = Math.abs(yPx(e.getVal(), set.getAxisDependency()) - y);
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getXIndex(), i);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && mData != null && mTouchListener.onTouch(this, event);
    }

    protected Paint linePaint(int color, float widthDp, PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(effect);
        return mPaint;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.mEnabled || !axis.mDrawLabels) {
            return 0;
        }
        Paint p = textPaint(axis.mTextColor, axis.mTextSize, Paint.Align.LEFT);
        float w = 0;
        for (int i = 0; i <= 4; i++) {
            w = Math.max(w, p.measureText(axis.getFormattedLabel(labelValue(axis, i))));
        }
        return w + dp(4);
    }

    /**
     * The stub places y labels and grid lines at five evenly spaced values from the axis minimum
     * to its maximum (i = 0 to 4), unlike MPAndroidChart, which rounds the label interval to a
     * readable step.
     */
    private static float labelValue(YAxis axis, int i) {
        return axis.mAxisMinimum + (axis.mAxisMaximum - axis.mAxisMinimum) * i / 4f;
    }

    /** The plot area inside the axes' labels, in the chart's own coordinates. */
    public RectF getContentRect() {
        if (mData != null) {
            calculateOffsets();
        }
        return mContentRect;
    }

    private void calculateOffsets() {
        int lines = 1;
        for (XEntry x : mData.getXVals()) {
            lines = Math.max(lines, x.getLabel() == null ? 1 : x.getLabel().split("\n").length);
        }
        float bottom = mXAxis.mEnabled && mXAxis.mDrawLabels ? lines * dp(mXAxis.mTextSize) * 1.25f + dp(4) : 0;
        mContentRect.set(labelWidth(mAxisLeft) + dp(6), dp(10), getWidth() - labelWidth(mAxisRight) - dp(6),
                getHeight() - bottom - dp(6) - dp(mExtraBottomOffset));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mContentRect, linePaint(Color.BLACK, 1, null));
        }
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(0, 0, mContentRect.left + mContentRect.width() * mPhaseX + dp(8), getHeight());
        drawData(canvas);
        canvas.restore();
        Entry e = mHighlight == null ? null : mData.getEntryForHighlight(mHighlight);
        if (e != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            float px = xPx(e.getXIndex());
            float py = yPx(e.getVal(), set.getAxisDependency());
            drawHighlight(canvas, set, e, px, py);
            if (mDrawMarkerViews && mMarkerView != null) {
                mMarkerView.refreshContent(e, mHighlight);
                mMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                mMarkerView.draw(canvas, px, py);
            }
        }
        // Here onDrawFinished goes to each DataSet once, on the first draw after each
        // notifyDataSetChanged. In MPAndroidChart, this listener reports a line the user has
        // finished drawing with a finger.
        if (mDrawListener != null && !mDrawReported) {
            mDrawReported = true;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set instanceof DataSet) {
                    mDrawListener.onDrawFinished((DataSet<?>) set);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.mEnabled) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        for (int i = 0; i <= 4; i++) {
            float v = labelValue(axis, i);
            float y = yPx(v, axis.getAxisDependency());
            if (axis.mDrawGridLines) {
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, linePaint(axis.mGridColor, axis.mGridLineWidth, axis.mGridDashPathEffect));
            }
            if (axis.mDrawLabels) {
                Paint p = textPaint(axis.mTextColor, axis.mTextSize, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(v), left ? mContentRect.left - dp(3) : mContentRect.right + dp(3), y + p.getTextSize() / 3, p);
            }
        }
        if (axis.mDrawAxisLine) {
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, linePaint(axis.mAxisLineColor, axis.mAxisLineWidth, null));
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.mEnabled) {
            return;
        }
        List<XEntry> xs = mData.getXVals();
        if (mXAxis.mDrawGridLines) {
            for (XEntry x : xs) {
                float px = xPx(x.getX());
                canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, linePaint(mXAxis.mGridColor, mXAxis.mGridLineWidth, mXAxis.mGridDashPathEffect));
            }
        }
        if (mXAxis.mDrawAxisLine) {
            canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, linePaint(mXAxis.mAxisLineColor, mXAxis.mAxisLineWidth, null));
        }
        if (!mXAxis.mDrawLabels) {
            return;
        }
        Paint p = textPaint(mXAxis.mTextColor, mXAxis.mTextSize, Paint.Align.CENTER);
        float gap = p.measureText("m") * mXAxis.mSpaceBetweenLabels;
        float lo = mXAxis.mAvoidFirstLastClipping ? mContentRect.left : 0;
        float hi = mXAxis.mAvoidFirstLastClipping ? mContentRect.right : getWidth();
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i < xs.size(); i += Math.max(1, mXAxis.mLabelsToSkip + 1)) {
            String label = xs.get(i).getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            String[] rows = label.split("\n");
            float w = 0;
            for (String row : rows) {
                w = Math.max(w, p.measureText(row));
            }
            float x = Math.max(lo + w / 2, Math.min(hi - w / 2, xPx(xs.get(i).getX())));
            if (mXAxis.mLabelsToSkip < 0 && x - w / 2 < lastRight + gap) {
                continue;
            }
            for (int r = 0; r < rows.length; r++) {
                canvas.drawText(rows[r], x, mContentRect.bottom + dp(2) + p.getTextSize() * 1.25f * (r + 1), p);
            }
            lastRight = x + w / 2;
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py);
}
