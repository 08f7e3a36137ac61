/*
 * Read-only plant snapshot where every value is a string, so callers parse each power, state of
 * charge, energy and time themselves. PlantHistoryRetBean extends this class, so each history
 * point reuses these same fields, and PlantCountPowerHistoryRetBean lists such points for all
 * plants.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's live flow (powers in W, SOC in %, statuses as codes) and its savings offsets; the
 * energies (*Value, generationMonth/Year, kWh) are today's, lastUpdateTime is in seconds.
 */
public class PlantRealTimeRetBean extends BaseRetBean {
    private String generationPower;
    private String usePower;
    private String wirePower;
    /**
     * wireStatus and batteryStatus are codes held as strings, so compare them as text: "1" and
     * "01" do not match.
     */
    private String wireStatus;
    private String batteryPower;
    /**
     * A percentage as text; parse it before comparing, since "9" sorts after "10" as a string.
     */
    private String batterySoc;
    private String batteryStatus;
    private String currency;
    private String generationUploadTotalOffset;
    private String incomeUploadOffset;
    /**
     * Unlike the Long updateTime of DeviceDetailRetBean, this time in seconds arrives as text and
     * must be parsed to a number before use.
     */
    private String lastUpdateTime;
    private String generationValue;
    private String generationMonth;
    private String generationYear;
    private String incomeValue;
    private String useValue;
    private String gridValue;
    private String purchaseValue;
    private String chargeValue;
    private String dischargeValue;
    /**
     * Held as a string like the pr of PlantRankRetBean entries, so parse it the same way before
     * comparing.
     */
    private String yesterdayPr;

    public String getGenerationPower() {
        return generationPower;
    }

    public String getUsePower() {
        return usePower;
    }

    public String getWirePower() {
        return wirePower;
    }

    public String getWireStatus() {
        return wireStatus;
    }

    public String getBatteryPower() {
        return batteryPower;
    }

    public String getBatterySoc() {
        return batterySoc;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGenerationUploadTotalOffset() {
        return generationUploadTotalOffset;
    }

    public String getIncomeUploadOffset() {
        return incomeUploadOffset;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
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

    public String getIncomeValue() {
        return incomeValue;
    }

    public String getUseValue() {
        return useValue;
    }

    public String getGridValue() {
        return gridValue;
    }

    public String getPurchaseValue() {
        return purchaseValue;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public String getYesterdayPr() {
        return yesterdayPr;
    }
}
