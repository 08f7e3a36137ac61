/*
 * Declares CommonBean as a Parcelable with no fields, so Android can write it to a Parcel and
 * rebuild it through CREATOR.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportedProductListRetBean extends BaseRetBean {
    /** A product the plant can take; handed between the add-collector screens. */
    public static class CommonBean implements Parcelable {
        public CommonBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Whatever is written here must be read back in the same order in createFromParcel, or the
         * fields of the rebuilt bean get shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Android looks up this public static field by the exact name CREATOR when unparceling, so
         * it cannot be renamed.
         */
        public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean();
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }
}
