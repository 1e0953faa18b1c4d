/*
 * Packs eight int flags into a Parcel so the object can travel inside MiniClubInfoBean's parcel.
 * writeToParcel sets the wire order show_edit, show_activity, show_manage, show_manage_manage,
 * can_group_pay, can_coupon, can_shop, can_up, which is not the declaration order. The Parcel
 * constructor and readFromParcel must read in exactly that order, or values land in the wrong
 * flags.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniClubGroupInfoBean implements Parcelable {
    public int can_coupon;
    public int can_group_pay;
    public int can_shop;
    public int can_up;
    public int show_activity;
    public int show_edit;
    public int show_manage;
    public int show_manage_manage;

    public MiniClubGroupInfoBean() {
    }

    /**
     * Refills an existing instance from the parcel's current position. Parcelable never calls it,
     * so only direct calls reach it.
     */
    public void readFromParcel(Parcel source) {
        show_edit = source.readInt();
        show_activity = source.readInt();
        show_manage = source.readInt();
        show_manage_manage = source.readInt();
        can_group_pay = source.readInt();
        can_coupon = source.readInt();
        can_shop = source.readInt();
        can_up = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(show_edit);
        dest.writeInt(show_activity);
        dest.writeInt(show_manage);
        dest.writeInt(show_manage_manage);
        dest.writeInt(can_group_pay);
        dest.writeInt(can_coupon);
        dest.writeInt(can_shop);
        dest.writeInt(can_up);
    }

    /**
     * Used through CREATOR, and repeats readFromParcel's sequence, so both change together with
     * writeToParcel.
     */
    public MiniClubGroupInfoBean(Parcel in) {
        show_edit = in.readInt();
        show_activity = in.readInt();
        show_manage = in.readInt();
        show_manage_manage = in.readInt();
        can_group_pay = in.readInt();
        can_coupon = in.readInt();
        can_shop = in.readInt();
        can_up = in.readInt();
    }

    public static final Parcelable.Creator<MiniClubGroupInfoBean> CREATOR = new Parcelable.Creator<MiniClubGroupInfoBean>() {
        @Override
        public MiniClubGroupInfoBean createFromParcel(Parcel in) {
            return new MiniClubGroupInfoBean(in);
        }

        @Override
        public MiniClubGroupInfoBean[] newArray(int size) {
            return new MiniClubGroupInfoBean[size];
        }
    };

    /**
     * 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
