/*
 * Carries the settings handed to the indoor run screen: sport kind, a distance or time goal, a
 * course id and name, a list of course audio entries, and where the launch came from. Callers
 * build it through one of four constructors and read it back only through getters, since the class
 * has no setters. Android rebuilds it through CREATOR, which calls the Parcel constructor. That
 * constructor must read the eight fields in exactly the order writeToParcel writes them, because a
 * Parcel holds no field names.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CourseDetailBean;

import java.util.List;

/**
 * 启动IndoorRunActivity的参数存储
 */
public class StartIndoorRunActivity implements Parcelable {
    /**
     * Two groups of int codes whose values overlap. OUTSIDE_RUN and SETTING_DISTANCE are both 1,
     * so a stored number alone does not say which group it came from.
     */
    public static final int TRAIN = 3;
    public static final int INSIDE_RUN = 2;
    public static final int OUTSIDE_RUN = 1;
    public static final int NO_SETTING = 0;
    public static final int SETTING_DISTANCE = 1;
    public static final int SETTING_TIME = 2;

    public static final String ACTION = "com.calvoria.run.indoor.IndoorRunActivity";
    private int sport_type;
    private int type;
    private float distance;
    private long time;
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;
    private int id;
    private String course_name;
    private int fromType;

    /**
     * Sets only the launch origin and the sport kind. type, distance and time keep their default
     * of 0, and the audio list and course name stay null.
     */
    public StartIndoorRunActivity(int fromType,int sport_type) {
        this.fromType = fromType;
        this.sport_type = sport_type;
    }

    public List<CourseDetailBean.AudioArrBean> getAudioArrBeans() {
        return audioArrBeans;
    }

    public String getCourse_name() {
        return course_name;
    }

    public float getDistance() {
        return distance;
    }

    public int getFromType() {
        return fromType;
    }

    public int getId() {
        return id;
    }

    public int getSport_type() {
        return sport_type;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sport_type);
        dest.writeInt(this.type);
        dest.writeFloat(this.distance);
        dest.writeLong(this.time);
        // A null list is written as a -1 count and comes back as null from createTypedArrayList,
        // so null survives the round trip.
        dest.writeTypedList(this.audioArrBeans);
        dest.writeInt(this.id);
        dest.writeString(this.course_name);
        dest.writeInt(this.fromType);
    }

    /**
     * fromType is not a parameter, so it stays 0 here, and id, course_name and audioArrBeans keep
     * their defaults.
     */
    public StartIndoorRunActivity(int sport_type, int type, float distance, long time) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
    }

    /**
     * Fills every course field, but fromType is not among the parameters and so stays 0.
     */
    public StartIndoorRunActivity(int sport_type, int id, String course_name, List<CourseDetailBean.AudioArrBean> audioArrBeans, int type, float distance, long time) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
        this.id = id;
        this.course_name = course_name;
        this.audioArrBeans = audioArrBeans;
    }

    public StartIndoorRunActivity() {
    }

    /**
     * Reads are paired one for one with the writes in writeToParcel: int, int, float, long, typed
     * list, int, string, int.
     */
    public StartIndoorRunActivity(Parcel in) {
        this.sport_type = in.readInt();
        this.type = in.readInt();
        this.distance = in.readFloat();
        this.time = in.readLong();
        this.audioArrBeans = in.createTypedArrayList(CourseDetailBean.AudioArrBean.CREATOR);
        this.id = in.readInt();
        this.course_name = in.readString();
        this.fromType = in.readInt();
    }

    public static final Creator<StartIndoorRunActivity> CREATOR = new Creator<StartIndoorRunActivity>() {
        @Override
        public StartIndoorRunActivity createFromParcel(Parcel source) {
            return new StartIndoorRunActivity(source);
        }

        @Override
        public StartIndoorRunActivity[] newArray(int size) {
            return new StartIndoorRunActivity[size];
        }
    };
}
