/*
 * Holds one bar of chart data: a date label with an optional timestamp, the numeric value with its
 * scale, unit key and unit text, a type string, a validity flag and the raw value before
 * conversion. It only stores and returns these fields, and no method checks or derives them.
 */
package com.draradex.solarmanpro.bean.chart;

public class ChartBarDataEntity {

    private String dateStr;
    private long time;

    /**
     * value is a float, so it keeps only about seven significant digits, while originalValue holds
     * the text form alongside it.
     */
    private float value;
    private int scale;
    private int unitKey;
    private String unitStr;
    private String typeValue;
    private boolean isValid;
    private String originalValue;//原始没有转换的值

    /**
     * Use this shorter form when there is no timestamp; time is stored as 0L, the same value as a
     * timestamp at the epoch.
     */
    public ChartBarDataEntity(String dateStr, float value, int scale, int unitKey, String unitStr, String typeValue, boolean isValid, String originalValue) {
        this(dateStr, 0L, value, scale, unitKey, unitStr, typeValue, isValid, originalValue);
    }

    /**
     * All fields are assigned as given with no null or range checks, so an empty dateStr or a
     * negative scale is kept as it is.
     */
    public ChartBarDataEntity(String dateStr, long time, float value, int scale, int unitKey, String unitStr, String typeValue, boolean isValid, String originalValue) {
        this.dateStr = dateStr;
        this.time = time;
        this.value = value;
        this.scale = scale;
        this.unitKey = unitKey;
        this.unitStr = unitStr;
        this.typeValue = typeValue;
        this.isValid = isValid;
        this.originalValue = originalValue;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getScale() {
        return this.scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getUnitKey() {
        return this.unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public String getUnitStr() {
        return this.unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public String getTypeValue() {
        return this.typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public boolean isValid() {
        return this.isValid;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
    }

    public String getOriginalValue() {
        return this.originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }
}
