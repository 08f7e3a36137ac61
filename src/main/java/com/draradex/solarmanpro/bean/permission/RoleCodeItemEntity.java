/*
 * Carries one permission code as a Parcelable, written and read as one string. The no-argument
 * constructor leaves the code null.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission code (such as "OP/A3") that a shared plant's relation grants.
 */
public class RoleCodeItemEntity implements Parcelable {
    private String code;

    public RoleCodeItemEntity() {
    }

    public String getCode() {
        return code;
    }

    protected RoleCodeItemEntity(Parcel in) {
        // The single read must match the single write in writeToParcel.
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild entities, alone or as the entries of a typed array.
     */
    public static final Creator<RoleCodeItemEntity> CREATOR = new Creator<RoleCodeItemEntity>() {
        @Override
        public RoleCodeItemEntity createFromParcel(Parcel in) {
            return new RoleCodeItemEntity(in);
        }

        @Override
        public RoleCodeItemEntity[] newArray(int size) {
            return new RoleCodeItemEntity[size];
        }
    };
}
