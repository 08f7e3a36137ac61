package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar for a share of a whole (the texts beside it are separate views).
 */
public class DoubleTextProgressBar extends ProgressBar {

    public DoubleTextProgressBar(Context context) {
        this(context, null);
    }

    public DoubleTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
