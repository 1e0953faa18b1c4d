/*
 * Describes an entry with id, name, sort, status, has and vip, and can be passed between Android
 * components as a Parcelable. The two short constructors set only id and name, plus vip when
 * given, so sort, status and has stay 0.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniClubTypeBean implements Parcelable {

    public MiniClubTypeBean() {
    }

    public MiniClubTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public MiniClubTypeBean(int id, String name, int vip) {
        this.id = id;
        this.name = name;
        this.vip = vip;
    }

    public int id;
    public int sort;
    public String name;
    public int status;
    public int has;
    public int vip;

    /**
     * Reads name right after id rather than in declaration order, because writeToParcel writes
     * them that way; this method and the Parcel constructor must keep that order.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.sort = source.readInt();
        this.status = source.readInt();
        this.has = source.readInt();
        this.vip = source.readInt();
    }

    public MiniClubTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.has = in.readInt();
        this.vip = in.readInt();
    }

    public static final Parcelable.Creator<MiniClubTypeBean> CREATOR = new Parcelable.Creator<MiniClubTypeBean>() {
        @Override
        public MiniClubTypeBean createFromParcel(Parcel source) {
            return new MiniClubTypeBean(source);
        }

        @Override
        public MiniClubTypeBean[] newArray(int size) {
            return new MiniClubTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract for both readers: id, name, sort, status, has, vip.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.has);
        dest.writeInt(this.vip);
    }
}
