/*
 * Parcelable record for one user on a route: two int ids and a face string. writeToParcel writes
 * id, user_id and face, and the Parcel constructor reads them back in that order.
 * YuanDiPaoPathInfoBean rebuilds its user_list through this CREATOR.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YuanDiPaoPathUserListBean implements Parcelable {
    public static final Creator<YuanDiPaoPathUserListBean> CREATOR = new Creator<YuanDiPaoPathUserListBean>() {
        @Override
        public YuanDiPaoPathUserListBean createFromParcel(Parcel in) {
            return new YuanDiPaoPathUserListBean(in);
        }

        @Override
        public YuanDiPaoPathUserListBean[] newArray(int size) {
            return new YuanDiPaoPathUserListBean[size];
        }
    };

    public int id;
    public int user_id;
    public String face;

    public YuanDiPaoPathUserListBean() {
    }

    /**
     * Both ids are ints, so swapping these two reads would not fail but would silently exchange id
     * and user_id.
     */
    public YuanDiPaoPathUserListBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        face = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(face);
    }
}
