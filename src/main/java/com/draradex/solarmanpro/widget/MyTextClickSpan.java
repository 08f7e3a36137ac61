/*
 * A ClickableSpan that draws its text in a fixed colour, with or without an underline, and
 * forwards each tap to an optional OnClickListener.
 */
package com.draradex.solarmanpro.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span of one colour, underlined or not, that passes the click to a listener.
 */
public class MyTextClickSpan extends ClickableSpan {

    private final int color;
    private final boolean isUnderline;
    private final View.OnClickListener listener;

    public MyTextClickSpan(int color, boolean isUnderline, View.OnClickListener listener) {
        this.color = color;
        this.isUnderline = isUnderline;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Sets the colour and underline on the paint directly instead of calling super, so the
        // default link colour and underline are not applied.
        ds.setColor(color);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
