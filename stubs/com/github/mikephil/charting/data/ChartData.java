// Stand-in for MPAndroidChart's ChartData (fork: x labels are XEntry): the x labels and data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the x labels and the data sets in adding order. The labels are copied into a new list on
 * construction and in setXVals. Entry counts and y bounds are worked out on each call by walking
 * every set. setDrawValues and setHighlightEnabled are passed on to each set.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private List<XEntry> mXVals;
    private final List<T> mDataSets = new ArrayList<>();

    public ChartData() {
        mXVals = new ArrayList<>();
    }

    public ChartData(List<XEntry> xVals) {
        mXVals = new ArrayList<>(xVals);
    }

    public void setXVals(List<XEntry> xVals) {
        mXVals = new ArrayList<>(xVals);
    }

    public void addXValue(XEntry xVal) {
        mXVals.add(xVal);
    }

    public List<XEntry> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public void addDataSet(T d) {
        mDataSets.add(d);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin() {
        return yBound(null, true);
    }

    /**
     * Smallest or largest value over the data sets on that axis (all sets for null); 0 without entries.
     */
    public float yBound(YAxis.AxisDependency axis, boolean min) {
        Float bound = null;
        for (T set : mDataSets) {
            if (axis != null && set.getAxisDependency() != axis) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                if (bound == null || (min ? v < bound : v > bound)) {
                    bound = v;
                }
            }
        }
        return bound == null ? 0f : bound;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }
}
