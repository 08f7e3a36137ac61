/*
 * Draws its own ring in place of the stock bar: a full track circle and, on top, a clockwise arc
 * from twelve o'clock whose sweep is the progress share.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.draradex.igssbusiness.R;

/**
 * A ring that fills clockwise from the top with the progress (progress / max).
 */
public class CustomClickableRoundProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CustomClickableRoundProgressBar(Context context) {
        this(context, null);
    }

    public CustomClickableRoundProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so progress and max hold values; the
        // stroke is 8 dp.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The ring is centred in the largest square and inset by half the stroke, so the stroke
        // stays inside the view; super.onDraw is not called, so only this ring shows.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.widget_progress_track));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.widget_progress));
        // Progress 25 of 100 sweeps 90 degrees, to three o'clock; a max of 0 draws no arc.
        canvas.drawArc(oval, -90, getMax() > 0 ? 360f * getProgress() / getMax() : 0, false, paint);
    }
}
