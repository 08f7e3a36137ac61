/*
 * Describes one chart series: its legend icon and text, and how the series is drawn. Every field
 * is set once by the constructor and read through getters only. Changing a series, such as
 * unchecking it, therefore needs a new entity.
 */
package com.draradex.solarmanpro.bean.chart;

/**
 * A chart series' legend and style: icon, text, colour, fill drawable (-1 for none), unit key,
 * and whether it is checked, filled and drawn with circles.
 */
public class ChartLegendEntity {
    private int resId;
    private String text;
    /**
     * A colour resource id, not a colour value.
     */
    private int colorRes;
    private int fillDrawableRes;
    /**
     * A key for the series' unit; its values are defined elsewhere.
     */
    private int unitKey;
    /**
     * Whether the series starts selected in the legend.
     */
    private boolean checked;
    private boolean enableFill;
    private boolean enableCircle;

    public ChartLegendEntity(int resId, String text, int colorRes, int fillDrawableRes, int unitKey,
                             boolean checked, boolean enableFill, boolean enableCircle) {
        this.resId = resId;
        this.text = text;
        this.colorRes = colorRes;
        this.fillDrawableRes = fillDrawableRes;
        this.unitKey = unitKey;
        this.checked = checked;
        this.enableFill = enableFill;
        this.enableCircle = enableCircle;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getFillDrawableRes() {
        return fillDrawableRes;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }
}
