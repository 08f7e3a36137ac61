// Stand-in for MPAndroidChart's BarData (fork: x labels are XEntry): the data of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<XEntry> xVals) {
        super(xVals);
    }
}
