package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's key figures: capacity (kWp), current power (W) and today's full-power hours.
 */
public class PlantSummaryRetBean extends BaseRetBean {
    private String installedCapacity;
    private String generationPower;
    private String fullPowerHoursDay;

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public String getGenerationPower() {
        return generationPower;
    }

    public String getFullPowerHoursDay() {
        return fullPowerHoursDay;
    }
}
