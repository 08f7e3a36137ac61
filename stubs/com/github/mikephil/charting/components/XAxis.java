// Stand-in for MPAndroidChart's XAxis: the label row under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Free space kept between labels, in characters. */
    public int mSpaceBetweenLabels = 4;
    public boolean mAvoidFirstLastClipping;
    /** Below 0: labels are thinned out so they do not overlap; else every (n+1)th label is drawn. */
    public int mLabelsToSkip = -1;

    // The stand-in ignores this setting: the labels are always below.
    public void setPosition(XAxisPosition pos) {
    }

    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }
}
