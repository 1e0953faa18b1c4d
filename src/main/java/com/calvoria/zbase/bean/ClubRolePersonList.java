/*
 * Holds one role member: a user id, name, role name and header. It moves as a Parcelable so that
 * ClubRolePersonBean can carry a typed list of these. writeToParcel and the Parcel constructor
 * must keep the same order: an int, then three strings. Only the constructor reads a parcel, so
 * every restore creates a new object.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClubRolePersonList implements Parcelable {

    /**
     * user_id :
     * username :
     * group_name :
     * header :
     */

    public ClubRolePersonList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout, and the constructor below reads in exactly
        // this order.
        dest.writeInt(this.user_id);
        dest.writeString(this.username);
        dest.writeString(this.group_name);
        dest.writeString(this.header);
    }

    public ClubRolePersonList(Parcel in) {
        this.user_id = in.readInt();
        this.username = in.readString();
        this.group_name = in.readString();
        this.header = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors.
        return 0;
    }

    /**
     * Used by ClubRolePersonBean when it rebuilds its user_list.
     */
    public static final Creator<ClubRolePersonList> CREATOR = new Creator<ClubRolePersonList>() {
        @Override
        public ClubRolePersonList createFromParcel(Parcel source) {
            return new ClubRolePersonList(source);
        }

        @Override
        public ClubRolePersonList[] newArray(int size) {
            return new ClubRolePersonList[size];
        }
    };

    /**
     * An int that defaults to 0 until it is set or read from a parcel.
     */
    public int user_id;
    public String username;//用户真实姓名
    public String group_name;
    public String header;
}
