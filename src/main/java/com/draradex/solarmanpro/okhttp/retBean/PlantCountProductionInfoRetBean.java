package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The production of all the org's plants: current power (W), capacity (kWp) and the energy of
 * today, this month, this year and in total (kWh).
 */
public class PlantCountProductionInfoRetBean extends BaseRetBean {
    private String generationPower;
    private String installedCapacity;
    private String generationValue;
    private String generationMonth;
    private String generationYear;
    private String generationTotal;

    public String getGenerationPower() {
        return generationPower;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public String getGenerationValue() {
        return generationValue;
    }

    public String getGenerationMonth() {
        return generationMonth;
    }

    public String getGenerationYear() {
        return generationYear;
    }

    public String getGenerationTotal() {
        return generationTotal;
    }
}
