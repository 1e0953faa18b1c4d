/*
 * Carries one club entry (name, logo, level, two user ids, club_id and a created value) through an
 * Android Parcel. All three Parcel paths (writeToParcel, readFromParcel and the Parcel
 * constructor) use the same order: three strings, two ints, a string, then an int. A change to any
 * one of them must be made to the others at the same position, or values land in the wrong fields.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClubTypeListClubBean  implements Parcelable {


    public String name;

    public String logo;

    public String level;

    public int admin_user_id;


    public int user_id;


    public String club_id;

    public int created;

    /**
     * Leaves every String null and every int 0; writeString accepts null, so a fresh instance can
     * still be parcelled.
     */
    public ClubTypeListClubBean() {
        super();
    }

    //Parcelable接口一个方法
    public int describeContents() {
        return 0;
    }

    //从Parcel中读取数据到当前对象
    public void readFromParcel(Parcel source) {
        // Refills an existing instance in place rather than making a new one; the reads repeat the
        // constructor's order exactly.
        name = source.readString();
        logo = source.readString();
        level = source.readString();
        admin_user_id = source.readInt();
        user_id = source.readInt();
        club_id = source.readString();
        created = source.readInt();
    }

    //Parcelable接口一个方法
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(logo);
        parcel.writeString(level);
        parcel.writeInt(admin_user_id);
        parcel.writeInt(user_id);
        parcel.writeString(club_id);
        parcel.writeInt(created);
    }

    //为了实现CREATOR，添加此构造方法
    public ClubTypeListClubBean(Parcel source) {
        name = source.readString();
        logo = source.readString();
        level = source.readString();
        admin_user_id = source.readInt();
        user_id = source.readInt();
        club_id = source.readString();
        created = source.readInt();
    }


    /**
     * Android uses this to rebuild single instances through the Parcel constructor; newArray
     * returns an array of the given size holding only nulls.
     */
    public static final Parcelable.Creator<ClubTypeListClubBean> CREATOR = new Parcelable.Creator<ClubTypeListClubBean>() {
        public ClubTypeListClubBean createFromParcel(Parcel source) {
            return new ClubTypeListClubBean(source);
        }

        public ClubTypeListClubBean[] newArray(int size) {
            return new ClubTypeListClubBean[size];
        }
    };
}
