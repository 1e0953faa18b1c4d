/*
 * Holds one run sample as a float distance plus int pace, time and abnormal flag, and can be sent
 * through a Parcel. The write order, float first and then three ints, is shared by writeToParcel,
 * readFromParcel and the Parcel constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunExtend implements Parcelable {

    public float key_x;  //距离
    public int key_y;  //配速
    public int time;   //时间
    public int is_abnormal;  //是否异常


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance and must keep the same field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.key_x = source.readFloat();
        this.key_y = source.readInt();
        this.time = source.readInt();
        this.is_abnormal = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float must be written first and read back with readFloat. If its position changed
        // relative to the ints, every value after it would be misread.
        dest.writeFloat(this.key_x);
        dest.writeInt(this.key_y);
        dest.writeInt(this.time);
        dest.writeInt(this.is_abnormal);
    }

    public RunExtend() {
    }

    public RunExtend(Parcel in) {
        this.key_x = in.readFloat();
        this.key_y = in.readInt();
        this.time = in.readInt();
        this.is_abnormal = in.readInt();
    }

    public static final Creator<RunExtend> CREATOR = new Creator<RunExtend>() {
        @Override
        public RunExtend createFromParcel(Parcel source) {
            return new RunExtend(source);
        }

        @Override
        public RunExtend[] newArray(int size) {
            return new RunExtend[size];
        }
    };
}
