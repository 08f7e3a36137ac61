/*
 * Read-only plant record shared by several replies: PlantListRetBean and DeviceSystemListRetBean
 * both hold lists of it, so a field added here shows up in both. Numbers such as capacity, power,
 * cost, price, coordinates and the creation time arrive as strings and must be parsed by callers.
 * Permission data travels with each plant as entityRel and roleCode, the same pair
 * PlantRankRetBean entries carry.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;

import java.util.List;

/**
 * A plant's basic info: its relation to the signed-in org (entityRel) and the role codes granted,
 * its type, grid type, capacity (kWp), status codes, location, owner phone, creation (seconds),
 * region, tags and whether the user follows it.
 */
public class PlantBasicInfoRetBean extends BaseRetBean {
    private String id;
    private String name;
    private RelationEntity entityRel;
    /**
     * Null when the reply omits role codes; the getter hands back this list itself, not a copy, so
     * a caller's changes to it show here too.
     */
    private List<RoleCodeItemEntity> roleCode;
    // Fields of PlantInfoReqBean the edit screen shows.
    private String currency;
    private String ownerName;
    private String ownerCompany;
    private String ratedPower;
    private String azimuth;
    private String inclination;
    private String startOperatingTime;
    private String cost;
    private String price;
    private String type;
    private String gridInterconnectionType;
    private String installedCapacity;
    private String networkStatus;
    private String warningStatus;
    private String locationLat;
    private String locationLng;
    private String locationAddress;
    private String contactPhone;
    private String createdDate;
    /**
     * Primitive, so a plant whose reply leaves this out reads as not followed.
     */
    private boolean following;
    private PlantRegionBean region;
    /**
     * Tags in the order the reply gives them, each TagBean holding a numeric id and a name.
     */
    private List<TagBean> tags;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RelationEntity getEntityRel() {
        return entityRel;
    }

    public List<RoleCodeItemEntity> getRoleCode() {
        return roleCode;
    }

    /**
     * Compact getters for the edit-screen fields; each returns the stored string unchanged, so
     * empty or null values reach the screen as they are.
     */
    public String getCurrency() { return currency; }
    public String getOwnerName() { return ownerName; }
    public String getOwnerCompany() { return ownerCompany; }
    public String getRatedPower() { return ratedPower; }
    public String getAzimuth() { return azimuth; }
    public String getInclination() { return inclination; }
    public String getStartOperatingTime() { return startOperatingTime; }
    public String getCost() { return cost; }
    public String getPrice() { return price; }

    public String getType() {
        return type;
    }

    public String getGridInterconnectionType() {
        return gridInterconnectionType;
    }

    public String getInstalledCapacity() {
        return installedCapacity;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public String getWarningStatus() {
        return warningStatus;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public String getLocationLng() {
        return locationLng;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isFollowing() {
        return following;
    }

    public PlantRegionBean getRegion() {
        return region;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    /** A tag put on the plant. */
    public static class TagBean {
        /**
         * Boxed Long, so a tag without an id reads as null instead of 0.
         */
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
