/*
 * Reads and writes a plant's sharing relation as a Parcelable. writeToParcel writes the id, then
 * the organisation, then the user. The Parcel constructor reads them back in the same order. Each
 * Party is written as a presence flag followed by its id and name, so a null Party takes a single
 * int.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The relation through which a plant is shared with the current organisation ("entityRel"): the
 * organisation or the single user who granted it. A plant of one's own organisation has none.
 */
public class RelationEntity implements Parcelable {
    private String id;
    private Party organization;
    private Party userInfo;

    /**
     * Leaves all fields null.
     */
    public RelationEntity() {
    }

    public String getId() {
        return id;
    }

    public Party getOrganization() {
        return organization;
    }

    public Party getUserInfo() {
        return userInfo;
    }

    /** The granting organisation or user. */
    public static class Party {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        static Party read(Parcel in) {
            // A 0 flag means write() was given null, and nothing more follows for this Party.
            if (in.readInt() == 0) {
                return null;
            }
            Party party = new Party();
            party.id = in.readString();
            party.name = in.readString();
            return party;
        }

        static void write(Party party, Parcel dest) {
            // Example: with a null organisation, only 0 is written, then the user's flag, id and
            // name follow.
            dest.writeInt(party == null ? 0 : 1);
            if (party != null) {
                dest.writeString(party.id);
                dest.writeString(party.name);
            }
        }
    }

    /**
     * The read order must match writeToParcel; swapping the two Party reads would give each one
     * the other's data.
     */
    protected RelationEntity(Parcel in) {
        id = in.readString();
        organization = Party.read(in);
        userInfo = Party.read(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        Party.write(organization, dest);
        Party.write(userInfo, dest);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<RelationEntity> CREATOR = new Creator<RelationEntity>() {
        @Override
        public RelationEntity createFromParcel(Parcel in) {
            return new RelationEntity(in);
        }

        @Override
        public RelationEntity[] newArray(int size) {
            return new RelationEntity[size];
        }
    };
}
