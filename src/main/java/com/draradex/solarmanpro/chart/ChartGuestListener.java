package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told which chart value the user selected. */
public interface ChartGuestListener {
    void onValueSelected(Entry entry, int xIndex, Highlight highlight);
}
