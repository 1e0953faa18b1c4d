/*
 * Records one sampled location of a run, with elapsed values, accuracy and a LatLng, and
 * implements Parcelable so it can travel through Android Bundles and Intents. The Parcel
 * constructor must read fields in the same order and types that writeToParcel writes them.
 */
package com.calvoria.run.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class TrajectoryPoint implements Parcelable {

    public boolean isRunning;
    public int duration;
    public String distance;
    public int locationType;//0-自动，1-手动
    public int gpsAccuracyStatus;
    public float accuracy;
    public LatLng latLng;
    public int time; //时间(秒)，在数组中的时间距离跑步开始时刻的时间，非时间戳
    public String info;

    /**
     * Leaves locationType and gpsAccuracyStatus at their default 0; they must be assigned after
     * construction to be nonzero.
     */
    public TrajectoryPoint(boolean isRunning, int duration, String distance, float accuracy, LatLng latLng, int time, String info) {
        this.isRunning = isRunning;
        this.duration = duration;
        this.distance = distance;
        this.accuracy = accuracy;
        this.latLng = latLng;
        this.time = time;
        this.info = info;
    }

    public TrajectoryPoint(Parcel in) {
        // The flag travels as one byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        isRunning = in.readByte() != 0;
        duration = in.readInt();
        distance = in.readString();
        locationType = in.readInt();
        gpsAccuracyStatus = in.readInt();
        accuracy = in.readFloat();
        // Passing LatLng's class loader lets the nested Parcelable be rebuilt.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        time = in.readInt();
        info = in.readString();
    }

    public static final Creator<TrajectoryPoint> CREATOR = new Creator<TrajectoryPoint>() {
        @Override
        public TrajectoryPoint createFromParcel(Parcel in) {
            return new TrajectoryPoint(in);
        }

        @Override
        public TrajectoryPoint[] newArray(int size) {
            return new TrajectoryPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRunning ? 1 : 0));
        dest.writeInt(duration);
        dest.writeString(distance);
        dest.writeInt(locationType);
        dest.writeInt(gpsAccuracyStatus);
        dest.writeFloat(accuracy);
        dest.writeParcelable(latLng, flags);
        dest.writeInt(time);
        dest.writeString(info);
    }
}
