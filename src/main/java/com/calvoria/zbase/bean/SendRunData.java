/*
 * Parcelable holder for one run's numbers, times, path string and target values, also marked
 * BaseBean. Its fields are public and are written to and read from a Parcel in one fixed sequence.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class SendRunData implements BaseBean, Parcelable {
    public int sport_type;
    public long end_time;
    public long start_time;
    public float movement_distance;
    public double calories;
    public int duration;
    public int step_count;
    public String sport_path;
    public String address;


    /**
     * Declared here but written and read last. Its Parcel position follows writeToParcel, not the
     * declaration order.
     */
    public int running_uid;

    public double aims_distance;//目标距离
    public long aims_duration;//目标时间
    public int course_id;        //课程id



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sport_type);
        dest.writeLong(this.end_time);
        dest.writeLong(this.start_time);
        dest.writeFloat(this.movement_distance);
        dest.writeDouble(this.calories);
        dest.writeInt(this.duration);
        dest.writeInt(this.step_count);
        dest.writeString(this.sport_path);
        dest.writeString(this.address);
        dest.writeDouble(this.aims_distance);
        dest.writeLong(this.aims_duration);
        dest.writeInt(this.course_id);
        dest.writeInt(this.running_uid);
    }

    public SendRunData() {
    }

    /**
     * Reads in writeToParcel's sequence; the CREATOR below calls this constructor to rebuild the
     * object.
     */
    public SendRunData(Parcel in) {
        this.sport_type = in.readInt();
        this.end_time = in.readLong();
        this.start_time = in.readLong();
        this.movement_distance = in.readFloat();
        this.calories = in.readDouble();
        this.duration = in.readInt();
        this.step_count = in.readInt();
        this.sport_path = in.readString();
        this.address = in.readString();
        this.aims_distance = in.readDouble();
        this.aims_duration = in.readLong();
        this.course_id = in.readInt();
        this.running_uid = in.readInt();
    }

    public static final Parcelable.Creator<SendRunData> CREATOR = new Parcelable.Creator<SendRunData>() {
        @Override
        public SendRunData createFromParcel(Parcel source) {
            return new SendRunData(source);
        }

        @Override
        public SendRunData[] newArray(int size) {
            return new SendRunData[size];
        }
    };
}
