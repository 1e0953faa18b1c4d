/*
 * Holds a logo and a link string and can be sent through a Parcel. writeToParcel and the Parcel
 * constructor keep the same two-string order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupBannerBean implements Parcelable {

    public String logo;
    public String link;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Logo is written before link, and the Parcel constructor reads them back in that same
        // order.
        dest.writeString(logo);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RunGroupBannerBean() {
    }

    /**
     * Reads logo, then link, matching the order of writeToParcel.
     */
    public RunGroupBannerBean(Parcel in) {
        this.logo = in.readString();
        this.link = in.readString();
    }

    public static final Creator<RunGroupBannerBean> CREATOR = new Creator<RunGroupBannerBean>() {
        @Override
        public RunGroupBannerBean createFromParcel(Parcel source) {
            return new RunGroupBannerBean(source);
        }

        @Override
        public RunGroupBannerBean[] newArray(int size) {
            return new RunGroupBannerBean[size];
        }
    };
}
