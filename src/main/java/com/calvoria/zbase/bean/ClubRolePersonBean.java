/*
 * Holds one role's permission ints, status, auth value, times, members and a local roleName, and
 * moves between components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel use the same sequence: fourteen ints, then user_list, then roleName. A change to
 * one of them must be matched in the other two, or the later fields read the wrong bytes. Members
 * are written and read through ClubRolePersonList's own parcel methods.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClubRolePersonBean implements Parcelable {

    /**
     * club_id : 379
     * can_activity : 1
     * can_manage : 1
     * can_edit : 1
     * can_notice : 1
     * can_up : 1
     * user_count : 0
     * status : 1
     * auth_int : 49180379
     * created : 1554976422
     * updated : 1555303102
     * can_group_pay : 0
     * can_coupon : 0
     * can_shop : 0
     * user_list : [{"user_id":0,"username":"","group_name":"","header":""}]
     */

    public ClubRolePersonBean() {
    }

    /**
     * Refills this existing object in the same order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.club_id = source.readInt();
        this.can_activity = source.readInt();
        this.can_manage = source.readInt();
        this.can_edit = source.readInt();
        this.can_notice = source.readInt();
        this.can_up = source.readInt();
        this.user_count = source.readInt();
        this.status = source.readInt();
        this.auth_int = source.readInt();
        this.created = source.readInt();
        this.updated = source.readInt();
        this.can_group_pay = source.readInt();
        this.can_coupon = source.readInt();
        this.can_shop = source.readInt();
        // Rebuilds the list through ClubRolePersonList.CREATOR. If a null list was written, this
        // returns null.
        this.user_list = source.createTypedArrayList(ClubRolePersonList.CREATOR);
        // Read last because writeToParcel writes it last.
        this.roleName = source.readString();
    }

    /**
     * Called by CREATOR. Its reads must follow writeToParcel exactly.
     */
    public ClubRolePersonBean(Parcel in) {
        this.club_id = in.readInt();
        this.can_activity = in.readInt();
        this.can_manage = in.readInt();
        this.can_edit = in.readInt();
        this.can_notice = in.readInt();
        this.can_up = in.readInt();
        this.user_count = in.readInt();
        this.status = in.readInt();
        this.auth_int = in.readInt();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.can_group_pay = in.readInt();
        this.can_coupon = in.readInt();
        this.can_shop = in.readInt();
        this.user_list = in.createTypedArrayList(ClubRolePersonList.CREATOR);
        this.roleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout. For example, auth_int is the ninth int, so
        // the readers take it ninth.
        dest.writeInt(this.club_id);
        dest.writeInt(this.can_activity);
        dest.writeInt(this.can_manage);
        dest.writeInt(this.can_edit);
        dest.writeInt(this.can_notice);
        dest.writeInt(this.can_up);
        dest.writeInt(this.user_count);
        dest.writeInt(this.status);
        dest.writeInt(this.auth_int);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeInt(this.can_group_pay);
        dest.writeInt(this.can_coupon);
        dest.writeInt(this.can_shop);
        // Writes a count followed by each member, or a marker for null, for createTypedArrayList
        // to read back.
        dest.writeTypedList(this.user_list);
        dest.writeString(this.roleName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are present.
        return 0;
    }

    /**
     * The Parcelable contract requires this creator to rebuild the object.
     */
    public static final Creator<ClubRolePersonBean> CREATOR = new Creator<ClubRolePersonBean>() {
        @Override
        public ClubRolePersonBean createFromParcel(Parcel source) {
            return new ClubRolePersonBean(source);
        }

        @Override
        public ClubRolePersonBean[] newArray(int size) {
            return new ClubRolePersonBean[size];
        }
    };

    public int club_id;
    public int can_activity;
    public int can_manage;
    public int can_edit;
    public int can_notice;
    public int can_up;
    public int user_count;
    public int status;
    public int auth_int;
    public int created;
    public int updated;
    public int can_group_pay;
    public int can_coupon;
    public int can_shop;
    public List<ClubRolePersonList> user_list;
    /**
     * Not in the sample fields above, but it is written to and read from the parcel like the rest.
     */
    public String roleName;
}
