/*
 * Holds one lottery entry, with ids, times, ordering and display text, in a form that can be
 * passed inside a Parcel. writeToParcel and the Parcel constructor agree on one field order, and
 * RunGroupDetailBean uses CREATOR to rebuild these entries as a typed list.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain public fields plus the Parcel pairing; any field change needs matching edits in both
 * writeToParcel and the Parcel constructor.
 */
public class RunGroupLotteryBean implements Parcelable {

    /**
     * Used by createTypedArrayList in RunGroupDetailBean to rebuild each list element.
     */
    public static final Creator<RunGroupLotteryBean> CREATOR = new Creator<RunGroupLotteryBean>() {
        @Override
        public RunGroupLotteryBean createFromParcel(Parcel source) {
            return new RunGroupLotteryBean(source);
        }

        @Override
        public RunGroupLotteryBean[] newArray(int size) {
            return new RunGroupLotteryBean[size];
        }
    };
    public int id, start_time, end_time, task_form, pid, created_at, sort, end_reset_type, exchange_proportion;
    /**
     * The Parcel order of these strings differs from the declaration: title, logo, message come
     * early and link comes last.
     */
    public String title, message, logo, upper_img, lower_img, prize_name, link, period_name;
    /**
     * Written near the end, just before link, even though it is declared apart from the other
     * ints.
     */
    public int open_time;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeString(this.message);
        dest.writeInt(this.task_form);
        dest.writeInt(this.pid);
        dest.writeInt(this.created_at);
        dest.writeInt(this.sort);
        dest.writeInt(this.end_reset_type);
        dest.writeInt(this.exchange_proportion);
        dest.writeString(this.period_name);
        dest.writeString(this.upper_img);
        dest.writeString(this.lower_img);
        dest.writeString(this.prize_name);
        dest.writeInt(this.open_time);
        dest.writeString(this.link);
    }

    public RunGroupLotteryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in the writer's order; swapping logo and message here would silently put each
     * value into the other field.
     */
    public RunGroupLotteryBean(Parcel in) {
        this.id = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        this.message = in.readString();
        this.task_form = in.readInt();
        this.pid = in.readInt();
        this.created_at = in.readInt();
        this.sort = in.readInt();
        this.end_reset_type = in.readInt();
        this.exchange_proportion = in.readInt();
        this.period_name = in.readString();
        this.upper_img = in.readString();
        this.lower_img = in.readString();
        this.prize_name = in.readString();
        this.open_time = in.readInt();
        this.link = in.readString();
    }
}
