/*
 * Holds one club type as an id and a name and carries it through Android parcels, writing and
 * reading the two fields in the same order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One custom club type (id and name), parceled inside RunGroupDetailBean.club_type_list.
 */
public class ClubTypeListBean implements Parcelable {
    public int id;
    public String name;

    public ClubTypeListBean() {
    }

    /**
     * Reads in the order writeToParcel writes, id then name; changing one order without the other
     * mixes up the fields.
     */
    public ClubTypeListBean(Parcel source) {
        id = source.readInt();
        name = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClubTypeListBean> CREATOR = new Creator<ClubTypeListBean>() {
        @Override
        public ClubTypeListBean createFromParcel(Parcel source) {
            return new ClubTypeListBean(source);
        }

        @Override
        public ClubTypeListBean[] newArray(int size) {
            return new ClubTypeListBean[size];
        }
    };
}
