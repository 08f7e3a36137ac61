/*
 * Builds styled text: each append starts a piece at the current end, and the setters queue spans
 * for it. The queue is laid over the piece when the next append or appendSpace begins or when
 * create runs, so setters called before the first append are applied to the first piece.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: append() starts a piece, and the setters that follow style
 * that piece until the next append() or appendSpace().
 */
public class SpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the piece the queued spans will cover.
     */
    private int start;
    /**
     * Spans queued for the current piece, not yet set on the builder.
     */
    private final List<Object> spans = new ArrayList<>();

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        // Earlier spans are applied before start moves, so each covers only its own piece.
        applySpans();
        start = builder.length();
        builder.append(text);
        return this;
    }

    /** A blank of the given width (dp) in the given colour. */
    public SpanUtils appendSpace(int size, int color) {
        append(" ");
        // dp to px, rounded: a size of 8 at density 2.0 gives 16 px.
        final int width = Math.round(size * context.getResources().getDisplayMetrics().density);
        // The blank is one space whose width is replaced by the px width and which draws nothing.
        spans.add(new android.text.style.ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int s, int e, Paint.FontMetricsInt fm) {
                return width;
            }

            @Override
            public void draw(android.graphics.Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom, Paint paint) {
            }
        });
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        spans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    /** Line height in px. */
    public SpanUtils setLineHeight(final int height) {
        spans.add(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int s, int e, int spanstartv, int v, Paint.FontMetricsInt fm) {
                // Only grows the line: height 60 with ascent -40 and descent 10 gives an extra 10,
                // so descent and bottom become 20; a line already 60 or taller is left as it is.
                int extra = height - (fm.descent - fm.ascent);
                if (extra > 0) {
                    fm.descent += extra;
                    fm.bottom = fm.descent;
                }
            }
        });
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        spans.add(clickSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        // Pending spans must be applied here or the last piece would stay unstyled.
        applySpans();
        return builder;
    }

    private void applySpans() {
        for (Object span : spans) {
            // Exclusive at both ends, so text later appended right after the piece does not take
            // its styles.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Cleared so the spans are not set again over the next piece.
        spans.clear();
    }
}
