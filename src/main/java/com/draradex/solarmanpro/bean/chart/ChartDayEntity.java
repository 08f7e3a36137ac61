package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

/** A point of a day chart: also the day's start time and the point's offset from it. */
public class ChartDayEntity extends ChartModelImpl {
    private long startTime;
    private long time;

    public ChartDayEntity(int xIndex, String xValue, float yValue, String yOriginalValue, boolean valid, long startTime, long time) {
        super(xIndex, xValue, yValue, yOriginalValue, valid);
        this.startTime = startTime;
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }
}
