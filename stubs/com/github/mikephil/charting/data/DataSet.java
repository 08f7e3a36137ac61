// Stand-in for MPAndroidChart's DataSet: a labelled list of entries with its look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entry list it is given, or a new empty list for null, so addEntry also changes the
 * caller's list. Lookups scan the entries in order.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mValues;
    private String mLabel;
    private int mColor = 0xFF8CEAFF;
    private int mHighLightColor = 0xFFFFBB73;
    private boolean mHighlightEnabled = true;
    private boolean mVisible = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> yVals, String label) {
        mValues = yVals != null ? yVals : new ArrayList<T>();
        mLabel = label;
    }

    public void addEntry(T e) {
        mValues.add(e);
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        // Only an entry exactly at xIndex is returned here, null otherwise, whereas the library's
        // DataSet falls back to the entry at the closest x index.
        return entryNear(xIndex, 0);
    }

    /**
     * The entry nearest to xIndex that lies at most skip away, or null.
     */
    protected T entryNear(int xIndex, int skip) {
        T best = null;
        for (T e : mValues) {
            int d = Math.abs(e.getXIndex() - xIndex);
            if (d <= skip && (best == null || d < Math.abs(best.getXIndex() - xIndex))) {
                best = e;
            }
        }
        return best;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    // The stand-in ignores this setting: it draws no values.
    @Override
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
