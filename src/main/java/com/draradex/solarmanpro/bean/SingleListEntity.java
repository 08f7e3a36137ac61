/*
 * Holds one entry of a selectable list (display text, a value, extra info, a selected flag, an int
 * type and an image resource id) and lets it pass through an Android Parcel. The shorter
 * constructors all delegate to the six-argument one and fill missing fields with defaults: -1 for
 * type and imgRes, "" for strings, false for selection. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleListEntity implements Parcelable {

    private int type;
    private String text;
    private String value;
    private String otherInfo;
    private boolean isSelected;
    private int imgRes;

    /**
     * Every other public constructor ends here, so a new field needs a default added in each
     * delegating call.
     */
    public SingleListEntity(int type, String text, String value, String otherInfo, boolean isSelected, int imgRes) {
        this.type = type;
        this.text = text;
        this.value = value;
        this.otherInfo = otherInfo;
        this.isSelected = isSelected;
        this.imgRes = imgRes;
    }

    public SingleListEntity(int type, String text, String value, boolean isSelected) {
        this(type, text, value, "", isSelected, -1);
    }

    public SingleListEntity(int type, String text, String value) {
        this(type, text, value, "", false, -1);
    }

    public SingleListEntity(String text, String value, String otherInfo) {
        this(-1, text, value, otherInfo, false, -1);
    }

    public SingleListEntity(String text, String value, String otherInfo, boolean isSelected) {
        this(-1, text, value, otherInfo, isSelected, -1);
    }

    public SingleListEntity(String text, String value, boolean isSelected) {
        this(-1, text, value, "", isSelected, -1);
    }

    /**
     * A boolean third argument picks this overload, while an int third argument picks the imgRes
     * overload below.
     */
    public SingleListEntity(int type, String text, boolean isSelected) {
        this(type, text, "", "", isSelected, -1);
    }

    public SingleListEntity(int type, String text, int imgRes) {
        this(type, text, "", "", false, imgRes);
    }

    public SingleListEntity(int type, String text) {
        this(type, text, "", "", false, -1);
    }

    public SingleListEntity(String text, String value) {
        this(-1, text, value, "", false, -1);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String other) {
        this.otherInfo = other;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, three strings, one byte and an int, and the Parcel constructor reads them
     * back in exactly this order; reordering either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeString(this.otherInfo);
        // The flag is sent as the byte 1 for true or 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imgRes);
    }

    protected SingleListEntity(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.value = in.readString();
        this.otherInfo = in.readString();
        // Any nonzero byte reads back as selected, which matches the 1 written for true.
        this.isSelected = in.readByte() != 0;
        this.imgRes = in.readInt();
    }

    public static final Parcelable.Creator<SingleListEntity> CREATOR = new Parcelable.Creator<SingleListEntity>() {
        @Override
        public SingleListEntity createFromParcel(Parcel source) {
            return new SingleListEntity(source);
        }

        @Override
        public SingleListEntity[] newArray(int size) {
            return new SingleListEntity[size];
        }
    };
}
