/*
 * Builds the filter for a plant-list query and makes it Parcelable so it can pass between Android
 * components. The constructors chain down to the fifteen-argument one. The no-argument and
 * name-only forms supply an empty RegionBean and three empty ArrayLists. The thirteen-argument
 * form adds null relatedPersonIds and externalRelationship. The nested RegionBean and
 * ExternalRelationshipBean are Parcelable themselves and go into the outer parcel through
 * writeParcelable. writeToParcel and the Parcel constructor must list the fifteen fields in the
 * same order, because the parcel is read back field by field.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询电站列表
 */
public class GetPlantListReqBean extends BaseReqBean implements Parcelable {

    /**
     * following : true
     * gridInterconnectionType : string
     * maxInstalledCapacity : string
     * minInstalledCapacity : string
     * name : string
     * networkStatus : string
     * operating : string
     * region : {"level1":"string","level2":"string","level3":"string","level4":"string","level5":"string","nationId":"string","timezone":"string"}
     * type : string
     * warningStatus : string
     * relatedUserIds : ["string"]
     * stationIds : ["string"]
     * tagIds : [0]
     * externalRelationship : {"externalUserEntityRelIdList":[0],"externalCompanyEntityRelIdList":[0]}
     */

    private String following;
    private String gridInterconnectionType;
    /**
     * Both capacity bounds are held as text; nothing in this class parses or compares them.
     */
    private String maxInstalledCapacity;
    private String minInstalledCapacity;
    private String name;
    private String networkStatus;
    private String operating;
    /**
     * Never null after the no-argument or name-only constructors, which supply an empty
     * RegionBean; the other constructors store whatever is passed.
     */
    private RegionBean region;
    private String type;
    private String warningStatus;
    private List<String> relatedUserIds;
    private List<String> stationIds;
    private List<Long> tagIds;
    /**
     * A single String rather than a list, parcelled with writeString. Only the fifteen-argument
     * constructor or the setter gives it a value.
     */
    private String relatedPersonIds;
    /**
     * Null unless it is passed to the fifteen-argument constructor or set later.
     */
    private ExternalRelationshipBean externalRelationship;

    /**
     * Default query: every string filter is null, region is an empty RegionBean, and
     * relatedUserIds, stationIds and tagIds are each a new empty ArrayList, so callers can add to
     * these lists without a null check.
     */
    public GetPlantListReqBean() {
        this(null, null, null, null, null, null, null, new RegionBean(), null, null, new ArrayList(), new ArrayList(), new ArrayList());
    }

    /**
     * Same defaults as the no-argument constructor, with only name filled in.
     */
    public GetPlantListReqBean(String name) {
        this(null, null, null, null, name, null, null, new RegionBean(), null, null, new ArrayList(), new ArrayList(), new ArrayList());
    }


    /**
     * Delegates with null for relatedPersonIds and externalRelationship, the two fields this
     * signature lacks.
     */
    public GetPlantListReqBean(String following, String gridInterconnectionType, String maxInstalledCapacity, String minInstalledCapacity, String name, String networkStatus, String operating, RegionBean region, String type, String warningStatus, List<String> relatedUserIds, List<String> stationIds, List<Long> tagIds) {
        this(following, gridInterconnectionType, maxInstalledCapacity, minInstalledCapacity, name, networkStatus, operating, region, type, warningStatus, relatedUserIds, stationIds, tagIds, null, null);
    }

    /**
     * Stores every argument as given, without copying lists or substituting defaults, so a null
     * region or list passed here stays null.
     */
    public GetPlantListReqBean(String following, String gridInterconnectionType, String maxInstalledCapacity, String minInstalledCapacity, String name, String networkStatus, String operating, RegionBean region, String type, String warningStatus, List<String> relatedUserIds, List<String> stationIds, List<Long> tagIds, String relatedPersonIds, ExternalRelationshipBean externalRelationship) {
        this.following = following;
        this.gridInterconnectionType = gridInterconnectionType;
        this.maxInstalledCapacity = maxInstalledCapacity;
        this.minInstalledCapacity = minInstalledCapacity;
        this.name = name;
        this.networkStatus = networkStatus;
        this.operating = operating;
        this.region = region;
        this.type = type;
        this.warningStatus = warningStatus;
        this.relatedUserIds = relatedUserIds;
        this.stationIds = stationIds;
        this.tagIds = tagIds;
        this.relatedPersonIds = relatedPersonIds;
        this.externalRelationship = externalRelationship;
    }

    /**
     * Named like a boolean accessor, but it returns the stored String value of following.
     */
    public String isFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getGridInterconnectionType() {
        return gridInterconnectionType;
    }

    public void setGridInterconnectionType(String gridInterconnectionType) {
        this.gridInterconnectionType = gridInterconnectionType;
    }

    public String getMaxInstalledCapacity() {
        return maxInstalledCapacity;
    }

    public void setMaxInstalledCapacity(String maxInstalledCapacity) {
        this.maxInstalledCapacity = maxInstalledCapacity;
    }

    public String getMinInstalledCapacity() {
        return minInstalledCapacity;
    }

    public void setMinInstalledCapacity(String minInstalledCapacity) {
        this.minInstalledCapacity = minInstalledCapacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    /**
     * Likewise returns the stored String value of operating.
     */
    public String isOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    /**
     * Returns the live list, so changes made through it alter this request.
     */
    public List<String> getRelatedUserIds() {
        return relatedUserIds;
    }

    public void setRelatedUserIds(List<String> relatedUserIds) {
        this.relatedUserIds = relatedUserIds;
    }

    public List<String> getStationIds() {
        return stationIds;
    }

    public void setStationIds(List<String> stationIds) {
        this.stationIds = stationIds;
    }

    public List<Long> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Long> tagIds) {
        this.tagIds = tagIds;
    }

    public String getRelatedPersonIds() {
        return relatedPersonIds;
    }

    public void setRelatedPersonIds(String relatedPersonIds) {
        this.relatedPersonIds = relatedPersonIds;
    }

    public ExternalRelationshipBean getExternalRelationship() {
        return externalRelationship;
    }

    public void setExternalRelationship(ExternalRelationshipBean externalRelationship) {
        this.externalRelationship = externalRelationship;
    }

    /**
     * Region filter made of five level strings plus nation ID and timezone. All seven may be null,
     * and the no-argument constructor leaves them that way.
     */
    public static class RegionBean implements Parcelable {
        /**
         * level1 : string
         * level2 : string
         * level3 : string
         * level4 : string
         * level5 : string
         * nationId : string
         * timezone : string
         */

        private String level1;
        private String level2;
        private String level3;
        private String level4;
        private String level5;
        private String nationId;
        private String timezone;

        public RegionBean() {
            this(null, null, null, null, null, null, null);
        }

        public RegionBean(String level1, String level2, String level3, String level4, String level5, String nationId, String timezone) {
            this.level1 = level1;
            this.level2 = level2;
            this.level3 = level3;
            this.level4 = level4;
            this.level5 = level5;
            this.nationId = nationId;
            this.timezone = timezone;
        }

        public String getLevel1() {
            return level1;
        }

        public void setLevel1(String level1) {
            this.level1 = level1;
        }

        public String getLevel2() {
            return level2;
        }

        public void setLevel2(String level2) {
            this.level2 = level2;
        }

        public String getLevel3() {
            return level3;
        }

        public void setLevel3(String level3) {
            this.level3 = level3;
        }

        public String getLevel4() {
            return level4;
        }

        public void setLevel4(String level4) {
            this.level4 = level4;
        }

        public String getLevel5() {
            return level5;
        }

        public void setLevel5(String level5) {
            this.level5 = level5;
        }

        public String getNationId() {
            return nationId;
        }

        public void setNationId(String nationId) {
            this.nationId = nationId;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in field order. The Parcel constructor reads them back in
         * exactly this order, so a new field must go at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.level1);
            dest.writeString(this.level2);
            dest.writeString(this.level3);
            dest.writeString(this.level4);
            dest.writeString(this.level5);
            dest.writeString(this.nationId);
            dest.writeString(this.timezone);
        }

        /**
         * Used by CREATOR. writeString and readString carry null through, so a null field stays
         * null after the round trip.
         */
        protected RegionBean(Parcel in) {
            this.level1 = in.readString();
            this.level2 = in.readString();
            this.level3 = in.readString();
            this.level4 = in.readString();
            this.level5 = in.readString();
            this.nationId = in.readString();
            this.timezone = in.readString();
        }

        /**
         * readParcelable in the outer Parcel constructor finds this static field to rebuild the
         * nested region.
         */
        public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
            @Override
            public RegionBean createFromParcel(Parcel source) {
                return new RegionBean(source);
            }

            @Override
            public RegionBean[] newArray(int size) {
                return new RegionBean[size];
            }
        };
    }

    /**
     * Two lists of Long entity-relation IDs, one for users and one for companies.
     */
    public static class ExternalRelationshipBean implements Parcelable {
        /**
         * externalUserEntityRelIdList : [0]
         * externalCompanyEntityRelIdList : [0]
         */

        private List<Long> externalUserEntityRelIdList;
        private List<Long> externalCompanyEntityRelIdList;

        /**
         * Leaves both lists null. Such a bean still parcels, but it comes back with two empty
         * lists.
         */
        public ExternalRelationshipBean() {
            this(null, null);
        }

        public ExternalRelationshipBean(List<Long> externalUserEntityRelIdList, List<Long> externalCompanyEntityRelIdList) {
            this.externalUserEntityRelIdList = externalUserEntityRelIdList;
            this.externalCompanyEntityRelIdList = externalCompanyEntityRelIdList;
        }

        public List<Long> getExternalUserEntityRelIdList() {
            return externalUserEntityRelIdList;
        }

        public void setExternalUserEntityRelIdList(List<Long> externalUserEntityRelIdList) {
            this.externalUserEntityRelIdList = externalUserEntityRelIdList;
        }

        public List<Long> getExternalCompanyEntityRelIdList() {
            return externalCompanyEntityRelIdList;
        }

        public void setExternalCompanyEntityRelIdList(List<Long> externalCompanyEntityRelIdList) {
            this.externalCompanyEntityRelIdList = externalCompanyEntityRelIdList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.externalUserEntityRelIdList);
            dest.writeList(this.externalCompanyEntityRelIdList);
        }

        /**
         * readList fills fresh ArrayLists, so lists that writeList wrote as null are read back as
         * empty lists, not null.
         */
        protected ExternalRelationshipBean(Parcel in) {
            this.externalUserEntityRelIdList = new ArrayList<>();
            in.readList(this.externalUserEntityRelIdList, Long.class.getClassLoader());
            this.externalCompanyEntityRelIdList = new ArrayList<>();
            in.readList(this.externalCompanyEntityRelIdList, Long.class.getClassLoader());
        }

        /**
         * Lets readParcelable in the outer Parcel constructor rebuild this nested bean.
         */
        public static final Parcelable.Creator<ExternalRelationshipBean> CREATOR = new Parcelable.Creator<ExternalRelationshipBean>() {
            @Override
            public ExternalRelationshipBean createFromParcel(Parcel source) {
                return new ExternalRelationshipBean(source);
            }

            @Override
            public ExternalRelationshipBean[] newArray(int size) {
                return new ExternalRelationshipBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fifteen fields are written in declaration order. region and externalRelationship go
     * through writeParcelable, which records the class name and writes null as an absent object,
     * so either nested bean may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.following);
        dest.writeString(this.gridInterconnectionType);
        dest.writeString(this.maxInstalledCapacity);
        dest.writeString(this.minInstalledCapacity);
        dest.writeString(this.name);
        dest.writeString(this.networkStatus);
        dest.writeString(this.operating);
        // flags is passed on so the nested bean is written with the same flags as the outer one.
        dest.writeParcelable(this.region, flags);
        dest.writeString(this.type);
        dest.writeString(this.warningStatus);
        // writeStringList accepts a null list, and createStringArrayList later reads that back as
        // null.
        dest.writeStringList(this.relatedUserIds);
        dest.writeStringList(this.stationIds);
        // tagIds holds Longs, so it goes through the generic writeList rather than a typed string
        // list.
        dest.writeList(this.tagIds);
        dest.writeString(this.relatedPersonIds);
        dest.writeParcelable(this.externalRelationship, flags);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected GetPlantListReqBean(Parcel in) {
        this.following = in.readString();
        this.gridInterconnectionType = in.readString();
        this.maxInstalledCapacity = in.readString();
        this.minInstalledCapacity = in.readString();
        this.name = in.readString();
        this.networkStatus = in.readString();
        this.operating = in.readString();
        // Passes the nested class's loader so readParcelable can resolve RegionBean's CREATOR from
        // the recorded class name.
        this.region = in.readParcelable(RegionBean.class.getClassLoader());
        this.type = in.readString();
        this.warningStatus = in.readString();
        this.relatedUserIds = in.createStringArrayList();
        this.stationIds = in.createStringArrayList();
        // Unlike the two string lists, tagIds is never null after reading: a list written as null
        // becomes an empty ArrayList.
        this.tagIds = new ArrayList<>();
        in.readList(this.tagIds, Long.class.getClassLoader());
        this.relatedPersonIds = in.readString();
        // Yields null when externalRelationship was null at write time.
        this.externalRelationship = in.readParcelable(ExternalRelationshipBean.class.getClassLoader());
    }

    /**
     * Lets the framework rebuild a request, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<GetPlantListReqBean> CREATOR = new Creator<GetPlantListReqBean>() {
        @Override
        public GetPlantListReqBean createFromParcel(Parcel source) {
            return new GetPlantListReqBean(source);
        }

        @Override
        public GetPlantListReqBean[] newArray(int size) {
            return new GetPlantListReqBean[size];
        }
    };
}
