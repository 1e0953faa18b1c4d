/*
 * Parcelable record for one run on a route: an int log id plus title, value and creation time as
 * strings. The Parcel constructor reads the four fields in the order writeToParcel writes them.
 * CREATOR sends every read through that constructor, which is how YuanDiPaoPathInfoBean rebuilds
 * its run_list.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YuanDiPaoPathRunListBean implements Parcelable {
    public static final Creator<YuanDiPaoPathRunListBean> CREATOR = new Creator<YuanDiPaoPathRunListBean>() {
        @Override
        public YuanDiPaoPathRunListBean createFromParcel(Parcel in) {
            return new YuanDiPaoPathRunListBean(in);
        }

        @Override
        public YuanDiPaoPathRunListBean[] newArray(int size) {
            return new YuanDiPaoPathRunListBean[size];
        }
    };

    public int log_id;
    public String title;
    public String value;
    public String created_at;

    public YuanDiPaoPathRunListBean() {
    }

    /**
     * Here created_at is a string, not an int as in other beans, so it is read with readString to
     * match writeString.
     */
    public YuanDiPaoPathRunListBean(Parcel in) {
        log_id = in.readInt();
        title = in.readString();
        value = in.readString();
        created_at = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(log_id);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(created_at);
    }
}
