/*
 * Request body for registering an organisation. It holds an org object with type, country,
 * category, time zone and optional owner, plus a list of language and name pairs that is also
 * Parcelable.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A new organisation and its names per language. userId (owner) is left out when registering
 * one's own organisation.
 */
public class RegisterOrgReqBean extends BaseReqBean {
    private OrgBean org;
    private List<NameListBean> nameList;

    public RegisterOrgReqBean(OrgBean org, List<NameListBean> nameList) {
        this.org = org;
        this.nameList = nameList;
    }

    public static class OrgBean {
        private int type;
        private long countryId;
        private int category;
        private String timezone;
        /**
         * Boxed so it can be null; the four-argument constructor leaves it null, and it is then
         * left out.
         */
        private Long userId;

        public OrgBean(int type, long countryId, int category, String timezone) {
            this(type, countryId, category, timezone, null);
        }

        public OrgBean(int type, long countryId, int category, String timezone, Long userId) {
            this.type = type;
            this.countryId = countryId;
            this.category = category;
            this.timezone = timezone;
            this.userId = userId;
        }
    }

    public static class NameListBean implements Parcelable {
        private String language;
        private String name;

        public NameListBean(String language, String name) {
            this.language = language;
            this.name = name;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written language then name, and createFromParcel must read them back in this same
            // order.
            dest.writeString(language);
            dest.writeString(name);
        }

        /**
         * Used by Android to rebuild the bean from a Parcel.
         */
        public static final Creator<NameListBean> CREATOR = new Creator<NameListBean>() {
            @Override
            public NameListBean createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so the first readString is the language
                // and the second is the name.
                return new NameListBean(in.readString(), in.readString());
            }

            @Override
            public NameListBean[] newArray(int size) {
                return new NameListBean[size];
            }
        };
    }
}
