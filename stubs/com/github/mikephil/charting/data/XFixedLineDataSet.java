// Stand-in for the chart fork's XFixedLineDataSet: a line data set whose x-index lookup allows a skip.
package com.github.mikephil.charting.data;

import java.util.List;

public class XFixedLineDataSet extends LineDataSet {
    private final int mXIndexCompareSkip;

    public XFixedLineDataSet(List<Entry> yVals, String label, int xIndexCompareSkip) {
        super(yVals, label);
        mXIndexCompareSkip = xIndexCompareSkip;
    }

    /**
     * The entry nearest to xIndex within the compare skip, or null.
     */
    @Override
    public Entry getEntryForXIndex(int xIndex) {
        return entryNear(xIndex, mXIndexCompareSkip);
    }
}
