/*
 * Carries treadmill run settings as a Parcelable with getters only: sport_type, type, a distance,
 * a time and device info. The course form also carries a course id, a course name and an audio
 * list. Two constructors cover the plain and the course form. writeToParcel and the Parcel
 * constructor use the same eight-value order, and CREATOR calls that constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.bean.TreadmillDeviceInfo;

import java.util.List;

public class StartTreadmillRunActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.run.treadmill.TreadmillRunActivity";

    /**
     * These are plain int constants. Nothing in this class compares a field against them, so any
     * int can be stored.
     */
    public static final int NO_SETTING = 0;
    public static final int SETTING_DISTANCE = 1;
    public static final int SETTING_TIME = 2;

    public static final int OUTSIDE_RUN = 1;
    public static final int INSIDE_RUN = 2;
    public static final int TRAIN = 3;

    private int sport_type;
    private int type;
    private float distance;
    private long time;
    private int id;
    private String course_name;
    private TreadmillDeviceInfo deviceInfo;
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;

    /**
     * The plain form leaves id at 0 and course_name and audioArrBeans null. A null list is written
     * as -1 and createTypedArrayList returns null for it, so it stays null after a round trip.
     */
    public StartTreadmillRunActivity(int sport_type, int type, float distance, long time, TreadmillDeviceInfo deviceInfo) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The parameter order differs from the field order: id, course_name and the audio list come
     * before type, distance and time.
     */
    public StartTreadmillRunActivity(int sport_type, int id, String course_name, List<CourseDetailBean.AudioArrBean> audioArrBeans, int type, float distance, long time, TreadmillDeviceInfo deviceInfo) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
        this.id = id;
        this.course_name = course_name;
        this.audioArrBeans = audioArrBeans;
        this.deviceInfo = deviceInfo;
    }

    public StartTreadmillRunActivity() {
    }

    public int getSport_type() {
        return sport_type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public float getDistance() {
        return distance;
    }

    public TreadmillDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getId() {
        return id;
    }

    public List<CourseDetailBean.AudioArrBean> getAudioArrBeans() {
        return audioArrBeans;
    }

    public String getCourse_name() {
        return course_name;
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
        // The audio list is written before id and course_name, unlike the field declarations. The
        // Parcel constructor mirrors this order, so the two must change together.
        dest.writeTypedList(this.audioArrBeans);
        dest.writeInt(this.id);
        dest.writeString(this.course_name);
        dest.writeParcelable(this.deviceInfo, flags);
    }

    public StartTreadmillRunActivity(Parcel in) {
        this.sport_type = in.readInt();
        this.type = in.readInt();
        this.distance = in.readFloat();
        this.time = in.readLong();
        this.audioArrBeans = in.createTypedArrayList(CourseDetailBean.AudioArrBean.CREATOR);
        this.id = in.readInt();
        this.course_name = in.readString();
        // Uses TreadmillDeviceInfo's class loader so the class named in the parcel can be
        // resolved. A null written on the other side comes back as null.
        this.deviceInfo = in.readParcelable(TreadmillDeviceInfo.class.getClassLoader());
    }

    public static final Creator<StartTreadmillRunActivity> CREATOR = new Creator<StartTreadmillRunActivity>() {
        @Override
        public StartTreadmillRunActivity createFromParcel(Parcel source) {
            return new StartTreadmillRunActivity(source);
        }

        @Override
        public StartTreadmillRunActivity[] newArray(int size) {
            return new StartTreadmillRunActivity[size];
        }
    };
}
