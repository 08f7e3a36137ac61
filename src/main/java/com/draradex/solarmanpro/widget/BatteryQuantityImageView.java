/*
 * Overlays a charge level on whatever battery image is set. setElectricQuantity clamps the
 * fraction, picks the colour and redraws, and onDraw paints a bottom-up rectangle in the image's
 * own coordinates.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.draradex.igssbusiness.R;

import java.math.BigDecimal;

/**
 * A battery image filled from the bottom in proportion to the charge, given as a fraction
 * (0.85 = 85 %); low charge is drawn in the warning colour.
 */
public class BatteryQuantityImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect fillRect = new Rect();
    /**
     * -1 means no level, and nothing is filled then.
     */
    private float quantity = -1;

    public BatteryQuantityImageView(Context context) {
        super(context);
    }

    public BatteryQuantityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setElectricQuantity(BigDecimal quantity) {
        // Values are clamped to 0..1, so 1.3 draws full; below 0.2 the warning colour is used.
        this.quantity = quantity == null ? -1 : Math.max(0f, Math.min(1f, quantity.floatValue()));
        paint.setColor(ContextCompat.getColor(getContext(), this.quantity < 0.2f
                ? R.color.widget_battery_low : R.color.widget_battery_fill));
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // A new image drops the level until it is set again.
        quantity = -1;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (quantity < 0 || drawable == null) {
            return;
        }
        // The fill sits inside the drawable's bounds as the image matrix maps them, inset by a tenth.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        int inset = Math.max(1, Math.min(w, h) / 10);
        // Example: h 100 and w 60 give an inset of 6; at 0.5 the top is 100 - 6 - 44 = 50, filling
        // from 50 to 94.
        int top = h - inset - Math.round((h - 2 * inset) * quantity);
        fillRect.set(inset, top, w - inset, h - inset);
        canvas.save();
        // Padding, then the image matrix, as ImageView places its drawable, so the fill lines up
        // with the picture; save and restore leave the canvas as it was.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (getImageMatrix() != null) {
            canvas.concat(getImageMatrix());
        }
        canvas.drawRect(fillRect, paint);
        canvas.restore();
    }
}
