/*
 * Parcelable holder for an activity name, a period name and a link. It has no readFromParcel, so
 * it is rebuilt only through CREATOR and the Parcel constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenBodyBean implements Parcelable {
    public String activity_name;
    public String period_name;
    public String link;

    public OpenBodyBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activity_name);
        dest.writeString(this.period_name);
        dest.writeString(this.link);
    }

    /**
     * Must read in the order writeToParcel writes: activity_name, period_name, link. All three are
     * strings, so a mismatch would swap values without any error.
     */
    public OpenBodyBean(Parcel in) {
        this.activity_name = in.readString();
        this.period_name = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<OpenBodyBean> CREATOR = new Parcelable.Creator<OpenBodyBean>() {
        @Override
        public OpenBodyBean createFromParcel(Parcel source) {
            return new OpenBodyBean(source);
        }

        @Override
        public OpenBodyBean[] newArray(int size) {
            return new OpenBodyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
