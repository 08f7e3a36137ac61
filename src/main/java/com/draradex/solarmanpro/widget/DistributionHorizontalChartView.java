package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The area of the alert detail card that holds its horizontal distribution chart.
 */
public class DistributionHorizontalChartView extends View {

    public DistributionHorizontalChartView(Context context) {
        super(context);
    }

    public DistributionHorizontalChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
