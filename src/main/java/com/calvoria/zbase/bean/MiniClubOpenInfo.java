/*
 * Carries do_str, do_time_str and do_status through a Parcel, nested inside MiniClubInfoBean as
 * open_ing. The two strings come first, then the int, and the constructor and readFromParcel must
 * keep that order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniClubOpenInfo implements Parcelable {
    public String do_str;
    public String do_time_str;
    public int do_status;

    public MiniClubOpenInfo() {
    }

    /**
     * Overwrites this instance in place, and only direct calls reach it.
     */
    public void readFromParcel(Parcel source) {
        this.do_str = source.readString();
        this.do_time_str = source.readString();
        this.do_status = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.do_str);
        dest.writeString(this.do_time_str);
        dest.writeInt(this.do_status);
    }

    public MiniClubOpenInfo(Parcel in) {
        this.do_str = in.readString();
        this.do_time_str = in.readString();
        this.do_status = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, and newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<MiniClubOpenInfo> CREATOR = new Parcelable.Creator<MiniClubOpenInfo>() {
        @Override
        public MiniClubOpenInfo createFromParcel(Parcel in) {
            return new MiniClubOpenInfo(in);
        }

        @Override
        public MiniClubOpenInfo[] newArray(int size) {
            return new MiniClubOpenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
