// Stand-in for the chart fork's XEntry: an x-axis label placed at an x position.
package com.github.mikephil.charting.components;

public class XEntry {
    private final String mLabel;
    private final int mX;

    public XEntry(String label, int x) {
        mLabel = label;
        mX = x;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getX() {
        return mX;
    }
}
