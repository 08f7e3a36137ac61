package com.draradex.solarmanpro.chart;

/**
 * One chart point: its x index (-1 for no point) and x label, its y value, the y value's original
 * text, and whether the value is valid.
 */
public class ChartModelImpl {
    private int xIndex;
    private String xValue;
    private float yValue;
    private String yOriginalValue;
    private boolean valid;

    public ChartModelImpl(int xIndex, String xValue, float yValue, String yOriginalValue, boolean valid) {
        this.xIndex = xIndex;
        this.xValue = xValue;
        this.yValue = yValue;
        this.yOriginalValue = yOriginalValue;
        this.valid = valid;
    }

    public int getXIndex() {
        return xIndex;
    }

    public String getXValue() {
        return xValue;
    }

    public float getYValue() {
        return yValue;
    }

    public String getYOriginalValue() {
        return yOriginalValue;
    }

    public boolean isValid() {
        return valid;
    }
}
