package com.draradex.solarmanpro.bean.plant;

/** A plant's region: its country and time zone. */
public class PlantRegionBean {
    private String nationId;
    private String timezone;
    // The areas below the country, level1 the highest; each an area id.
    private String level1;
    private String level2;
    private String level3;
    private String level4;
    private String level5;

    public String getNationId() {
        return nationId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLevel1() { return level1; }
    public String getLevel2() { return level2; }
    public String getLevel3() { return level3; }
    public String getLevel4() { return level4; }
    public String getLevel5() { return level5; }
}
