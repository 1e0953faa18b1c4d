/*
 * Bundles the settings for starting a workout into a Parcelable. Each of the three argument
 * constructors fills a different subset of fields, leaving the rest at 0 or null, and the getters
 * only read them. writeToParcel and the Parcel constructor move all eight fields in one fixed
 * order, so CREATOR can rebuild an equal instance on the receiving side.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CourseDetailBean;

import java.util.List;

public class StartOutdoorRunActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.run.outdoor.OutdoorRunActivity";
    private int id;
    private String course_name;

    private int sport_type;
    private int type;
    private float distance;
    private long time;
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;

    private int fromType;

    public static final int NO_SETTING = 0;
    public static final int SETTING_DISTANCE = 1;
    public static final int SETTING_TIME = 2;


    public static final int OUTSIDE_RUN = 1;
    public static final int INSIDE_RUN = 2;
    public static final int TRAIN = 3;
    public static final int RIDING = 4;


    public static final int WALK = 10;

    /**
     * Leaves id, course_name, audioArrBeans and fromType unset, so they travel in the parcel as 0,
     * null, null and 0.
     */
    public StartOutdoorRunActivity(int sport_type, int type, float distance, long time) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
    }

    public StartOutdoorRunActivity(int sport_type, int id, String course_name, List<CourseDetailBean.AudioArrBean> audioArrBeans, int type, float distance, long time) {
        this.sport_type = sport_type;
        this.type = type;
        this.distance = distance;
        this.time = time;
        this.id = id;
        this.course_name = course_name;
        this.audioArrBeans = audioArrBeans;
    }

    /**
     * Sets only fromType and sport_type; type, distance and time stay 0 and the audio list stays
     * null.
     */
    public StartOutdoorRunActivity(int fromType, int sport_type) {
        this.fromType = fromType;
        this.sport_type = sport_type;
    }

    public static final Creator<StartOutdoorRunActivity> CREATOR = new Creator<StartOutdoorRunActivity>() {
        @Override
        public StartOutdoorRunActivity createFromParcel(Parcel in) {
            return new StartOutdoorRunActivity(in);
        }

        @Override
        public StartOutdoorRunActivity[] newArray(int size) {
            return new StartOutdoorRunActivity[size];
        }
    };

    public StartOutdoorRunActivity() {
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

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field on one
     * side only shifts every later read; for example, reading id before the list would take the
     * list's length prefix as the id.
     */
    public StartOutdoorRunActivity(Parcel parcel) {
        sport_type = parcel.readInt();
        type = parcel.readInt();
        distance = parcel.readFloat();
        time = parcel.readLong();
        // A null list was written as a length of -1 and comes back as null rather than as an empty
        // list.
        audioArrBeans=parcel.createTypedArrayList(CourseDetailBean.AudioArrBean.CREATOR);
        id = parcel.readInt();
        course_name = parcel.readString();
        fromType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int type) {
        parcel.writeInt(sport_type);
        // The flags parameter of this method is named type, which hides the field, so this.type is
        // needed to write the field instead of the flags.
        parcel.writeInt(this.type);
        parcel.writeFloat(distance);
        parcel.writeLong(time);
        parcel.writeTypedList(audioArrBeans);
        parcel.writeInt(id);
        parcel.writeString(course_name);
        parcel.writeInt(fromType);
    }

}
