/*
 * Groups the data for one chart page: a list of series, each a ChartDataEntity with its own unit
 * key, scale, max, min, point list and legend, plus paired left and right unit keys, scales and
 * max/min bounds at page level. The class only stores these values and computes nothing.
 * ChartUtil's getMaxValueByUnitKey, getMinValueByUnitKey and parseScaleValueByUnitKey read the
 * series list and pick entries by unit key. Nothing here ties the page-level left and right fields
 * to the series values, so the two agree only if whoever builds the page sets them that way.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.List;

public class ChartPageDataEntity {

    private int leftUnitKey;
    private int rightUnitKey;
    private int leftScale;
    private int rightScale;
    private float leftMax;
    private float rightMax;
    private float leftMin;
    private float rightMin;
    /**
     * The constructor and setter assign the list reference directly, so a caller that keeps the
     * list and changes it later also changes what this page returns.
     */
    private List<ChartDataEntity> entities;

    /**
     * Leaves entities null and every number 0; ChartUtil's by-unit-key helpers return 0 for a null
     * list, so such a page yields bounds and scale of 0 there.
     */
    public ChartPageDataEntity() {
    }

    public ChartPageDataEntity(int leftUnitKey, int rightUnitKey, int leftScale, int rightScale, float leftMax, float rightMax, float leftMin, float rightMin, List<ChartDataEntity> entities) {
        this.leftUnitKey = leftUnitKey;
        this.rightUnitKey = rightUnitKey;
        this.leftScale = leftScale;
        this.rightScale = rightScale;
        this.leftMax = leftMax;
        this.rightMax = rightMax;
        this.leftMin = leftMin;
        this.rightMin = rightMin;
        this.entities = entities;
    }

    public int getLeftUnitKey() {
        return this.leftUnitKey;
    }

    public void setLeftUnitKey(int leftUnitKey) {
        this.leftUnitKey = leftUnitKey;
    }

    public int getRightUnitKey() {
        return this.rightUnitKey;
    }

    public void setRightUnitKey(int rightUnitKey) {
        this.rightUnitKey = rightUnitKey;
    }

    public int getLeftScale() {
        return this.leftScale;
    }

    public void setLeftScale(int leftScale) {
        this.leftScale = leftScale;
    }

    public int getRightScale() {
        return this.rightScale;
    }

    public void setRightScale(int rightScale) {
        this.rightScale = rightScale;
    }

    public float getLeftMax() {
        return this.leftMax;
    }

    public void setLeftMax(float leftMax) {
        this.leftMax = leftMax;
    }

    public float getRightMax() {
        return this.rightMax;
    }

    public void setRightMax(float rightMax) {
        this.rightMax = rightMax;
    }

    public float getLeftMin() {
        return this.leftMin;
    }

    public void setLeftMin(float leftMin) {
        this.leftMin = leftMin;
    }

    public float getRightMin() {
        return this.rightMin;
    }

    public void setRightMin(float rightMin) {
        this.rightMin = rightMin;
    }

    public List<ChartDataEntity> getEntities() {
        return this.entities;
    }

    public void setEntities(List<ChartDataEntity> entities) {
        this.entities = entities;
    }

    /**
     * Holds one series of the page; its unitKey is the key ChartUtil matches when merging max, min
     * and scale across series that share a unit.
     */
    public static class ChartDataEntity {
        private int unitKey;
        private int scale;
        private float max;
        private float min;
        /**
         * The wildcard type lets a list of any ChartModelImpl subclass be stored, but through this
         * reference it can only be read as ChartModelImpl, and nothing except null can be added.
         */
        private List<? extends ChartModelImpl> chartPointerDatas;
        private ChartLegendEntity legendEntity;

        public ChartDataEntity(int unitKey, int scale, float max, float min, List<? extends ChartModelImpl> chartPointerDatas, ChartLegendEntity legendEntity) {
            this.unitKey = unitKey;
            this.scale = scale;
            this.max = max;
            this.min = min;
            this.chartPointerDatas = chartPointerDatas;
            this.legendEntity = legendEntity;
        }

        public int getUnitKey() {
            return this.unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public int getScale() {
            return this.scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public float getMax() {
            return this.max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return this.min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public List<? extends ChartModelImpl> getChartPointerDatas() {
            return this.chartPointerDatas;
        }

        public void setChartPointerDatas(List<? extends ChartModelImpl> chartPointerDatas) {
            this.chartPointerDatas = chartPointerDatas;
        }

        public ChartLegendEntity getLegendEntity() {
            return this.legendEntity;
        }

        public void setLegendEntity(ChartLegendEntity legendEntity) {
            this.legendEntity = legendEntity;
        }
    }
}
