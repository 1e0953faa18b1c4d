/*
 * Holds one award record as plain public fields, with string and int values, and makes it
 * Parcelable. writeToParcel and the Parcel constructor handle the same nine fields in the same
 * order, alternating readString and readInt where the types change; CREATOR routes unparceling
 * into that constructor.
 */
package com.calvoria.mine.awardrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：获奖记录Bean
 *
 */
public class AwardRecordBean implements Parcelable {

    public String name;
    public String logo;
    public String created_at;
    public int    receive_type;
    public String extra;
    public int    receive_status;
    public String order_no;
    public String overdue_time;
    public String form;

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public AwardRecordBean() {

    }

    /**
     * The write order name, logo, created_at, receive_type, extra, receive_status, order_no,
     * overdue_time, form must match the read order below exactly, because a Parcel stores values
     * by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.created_at);
        dest.writeInt(this.receive_type);
        dest.writeString(this.extra);
        dest.writeInt(this.receive_status);
        dest.writeString(this.order_no);
        dest.writeString(this.overdue_time);
        dest.writeString(this.form);
    }

    /**
     * Each read takes the next value by position, so swapping two lines here would put, for
     * example, the logo string into created_at.
     */
    public AwardRecordBean(Parcel in) {
        this.name = in.readString();
        this.logo = in.readString();
        this.created_at = in.readString();
        this.receive_type = in.readInt();
        this.extra = in.readString();
        this.receive_status = in.readInt();
        this.order_no = in.readString();
        this.overdue_time = in.readString();
        this.form = in.readString();
    }

    /**
     * Android finds this field by name during unparceling; newArray only allocates an array of the
     * requested size with all entries null.
     */
    public static final Parcelable.Creator<AwardRecordBean> CREATOR = new Parcelable.Creator<AwardRecordBean>() {
        @Override
        public AwardRecordBean createFromParcel(Parcel source) {
            return new AwardRecordBean(source);
        }

        @Override
        public AwardRecordBean[] newArray(int size) {
            return new AwardRecordBean[size];
        }
    };
}
