/*
 * Holds two ID lists, integer entity-relation IDs and string station IDs, as a request body that
 * can also pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the lists in the same order, first entityRelIdList and then
 * stationIdList, because a Parcel is read back in sequence.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssociatePlantToCUserReqBean extends BaseReqBean implements Parcelable {

    private List<Integer> entityRelIdList;
    private List<String> stationIdList;

    public AssociatePlantToCUserReqBean(List<Integer> entityRelIdList, List<String> stationIdList) {
        this.entityRelIdList = entityRelIdList;
        this.stationIdList = stationIdList;
    }

    public List<Integer> getEntityRelIdList() {
        return entityRelIdList;
    }

    public void setEntityRelIdList(List<Integer> entityRelIdList) {
        this.entityRelIdList = entityRelIdList;
    }

    public List<String> getStationIdList() {
        return stationIdList;
    }

    public void setStationIdList(List<String> stationIdList) {
        this.stationIdList = stationIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.entityRelIdList);
        dest.writeList(this.stationIdList);
    }

    public AssociatePlantToCUserReqBean() {
    }

    /**
     * Each list is created empty and then filled by readList, so a list that was null when written
     * comes back as an empty ArrayList, not null.
     */
    protected AssociatePlantToCUserReqBean(Parcel in) {
        this.entityRelIdList = new ArrayList<>();
        in.readList(this.entityRelIdList, Integer.class.getClassLoader());
        this.stationIdList = new ArrayList<>();
        in.readList(this.stationIdList, Integer.class.getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild instances and arrays of them through the
     * protected Parcel constructor.
     */
    public static final Creator<AssociatePlantToCUserReqBean> CREATOR =
            new Creator<AssociatePlantToCUserReqBean>() {
                @Override
                public AssociatePlantToCUserReqBean createFromParcel(Parcel source) {
                    return new AssociatePlantToCUserReqBean(source);
                }

                @Override
                public AssociatePlantToCUserReqBean[] newArray(int size) {
                    return new AssociatePlantToCUserReqBean[size];
                }
            };

}
