/*
 * Plant returned on creation, passed between screens as a Parcelable whose parcel holds the id,
 * the region's time zone and a region flag, written and read in that order.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plant as created: its id and region (time zone). Parcelable to hand it to the next screen.
 */
public class PlantCreateRetBean extends BaseRetBean implements Parcelable {
    private String id;
    private RegionBean region;

    public PlantCreateRetBean() {
    }

    protected PlantCreateRetBean(Parcel in) {
        id = in.readString();
        String timezone = in.readString();
        // The flag, not the time zone, decides whether a region is rebuilt: a region with a null
        // time zone writes null then 1 and returns as a RegionBean with null timezone, while no
        // region writes null then 0 and stays null.
        if (in.readInt() == 1) {
            region = new RegionBean();
            region.timezone = timezone;
        }
    }

    public String getId() {
        return id;
    }

    public RegionBean getRegion() {
        return region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id and region are written, so the inherited code and msg come back null after
        // unparcelling.
        dest.writeString(id);
        dest.writeString(region == null ? null : region.timezone);
        dest.writeInt(region == null ? 0 : 1);
    }

    public static final Creator<PlantCreateRetBean> CREATOR = new Creator<PlantCreateRetBean>() {
        @Override
        public PlantCreateRetBean createFromParcel(Parcel source) {
            return new PlantCreateRetBean(source);
        }

        @Override
        public PlantCreateRetBean[] newArray(int size) {
            return new PlantCreateRetBean[size];
        }
    };

    public static class RegionBean {
        private String timezone;

        public String getTimezone() {
            return timezone;
        }
    }
}
