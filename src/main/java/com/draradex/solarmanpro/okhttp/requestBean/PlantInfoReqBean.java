/*
 * Request body for a plant's information, filled in one field at a time through setters. It has no
 * getters, so it is only ever written out as JSON.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * A plant's information as created or edited; the region's timezone is the plant's time zone, the
 * start of operation is in UTC seconds. A field left empty is left out.
 */
public class PlantInfoReqBean extends BaseReqBean {
    private String name;
    /**
     * The same region type as the plant list filter; PlantInfoHelper.toRegion builds one from a
     * PlantRegionBean.
     */
    private GetPlantListReqBean.RegionBean region;
    private String locationAddress;
    /**
     * Numbers are boxed so an unset one stays null and is left out, where a primitive field would
     * always send 0.
     */
    private Double locationLng;
    private Double locationLat;
    private String currency;
    private String ownerName;
    private String contactPhone;
    private String ownerCompany;
    private String type;
    private String gridInterconnectionType;
    private Double installedCapacity;
    private Double ratedPower;
    private Double azimuth;
    private Double inclination;
    /**
     * In UTC seconds, not milliseconds; a millisecond value would be a thousand times too large.
     */
    private Long startOperatingTime;
    private Double cost;
    private Double price;

    /**
     * The setters return nothing, so calls cannot be chained. Each call replaces the field, and
     * passing null clears it.
     */
    public void setName(String name) { this.name = name; }
    public void setRegion(GetPlantListReqBean.RegionBean region) { this.region = region; }
    public void setLocationAddress(String locationAddress) { this.locationAddress = locationAddress; }
    public void setLocationLng(Double locationLng) { this.locationLng = locationLng; }
    public void setLocationLat(Double locationLat) { this.locationLat = locationLat; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setOwnerCompany(String ownerCompany) { this.ownerCompany = ownerCompany; }
    public void setType(String type) { this.type = type; }
    public void setGridInterconnectionType(String gridInterconnectionType) { this.gridInterconnectionType = gridInterconnectionType; }
    public void setInstalledCapacity(Double installedCapacity) { this.installedCapacity = installedCapacity; }
    public void setRatedPower(Double ratedPower) { this.ratedPower = ratedPower; }
    public void setAzimuth(Double azimuth) { this.azimuth = azimuth; }
    public void setInclination(Double inclination) { this.inclination = inclination; }
    public void setStartOperatingTime(Long startOperatingTime) { this.startOperatingTime = startOperatingTime; }
    public void setCost(Double cost) { this.cost = cost; }
    public void setPrice(Double price) { this.price = price; }
}
