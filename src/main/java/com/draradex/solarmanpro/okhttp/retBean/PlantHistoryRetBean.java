package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A plant's history for a day, month, year or all years: the period's energies (kWh) and its
 * points, each with its time (seconds: the sample, or the start of its day, month or year) and
 * the powers (day) or energies (longer periods) at that point.
 */
public class PlantHistoryRetBean extends PlantRealTimeRetBean {
    private long time;
    private List<PlantHistoryRetBean> data;

    public long getTime() {
        return time;
    }

    public List<PlantHistoryRetBean> getData() {
        return data;
    }
}
