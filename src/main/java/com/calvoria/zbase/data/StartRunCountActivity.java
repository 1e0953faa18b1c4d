/*
 * Holds the summary of a run and moves it through a Parcel: distance, time, calories, speed,
 * steps, targets, course, three RunExtend lists, mood, abnormal markers and heart rates. The
 * shorter constructor fills the first twenty fields and leaves data_source, device_model and the
 * three heart rates at 0 or null. The longer constructor fills all twenty-five. writeToParcel and
 * readFromParcel handle the same twenty-five fields in the same fixed order. CREATOR rebuilds an
 * instance through the Parcel constructor, which delegates to readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.RunExtend;

import java.util.ArrayList;

public class StartRunCountActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.run.indoor.RunCountActivity";
    private String address;//': '轨迹地址',
    private double aims_distance;//': '目标距离',
    private long aims_duration;//': '目标时长',
    private int course_id;//': '课程ID',
    /**
     * Starts as an empty string, but every constructor overwrites it. It can therefore still be
     * null if a caller or the parcel supplies null.
     */
    private String course_name = "";//': '课程名称',
    private double distance;
    private long time;
    private double calorie;
    private double speed;
    private int sport_type;
    private long end_time;//': '结束时间（结束点的时间戳）',
    private long start_time;//': '开始时间（开始点的时间戳）',
    private int step_count;//': '总步数',
    private int fromType;
    /**
     * The three RunExtend lists are stored as the caller's own list objects, not copied. Changes
     * the caller makes afterwards show up when this instance is parcelled.
     */
    private ArrayList<RunExtend> extend_miles;
    private ArrayList<RunExtend> extend_frequency;
    private ArrayList<RunExtend> extend_stride;
    private int mood;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt, so values other than 0 and
     * 1 pass through unchanged.
     */
    private int is_abnormal;
    private String abnormal_msg;
    private int data_source;
    private String device_model;
    private int heart_rate_max;
    private int heart_rate_min;
    private int heart_rate_avg;


    /**
     * Shorter form for callers without device or heart-rate data. data_source, device_model and
     * the heart rates stay 0 or null and are still written to the parcel as such.
     */
    public StartRunCountActivity(int fromType, double distance, long time, double calorie, double speed, int sport_type, long end_time, long start_time, int step_count, String address, double aims_distance, long aims_duration, int course_id, String course_name, ArrayList<RunExtend> extend_miles, ArrayList<RunExtend> extend_frequency, ArrayList<RunExtend> extend_stride, int mood, int is_abnormal, String abnormal_msg) {
        this.fromType = fromType;
        this.distance = distance;
        this.time = time;
        this.calorie = calorie;
        this.speed = speed;
        this.sport_type = sport_type;
        this.end_time = end_time;
        this.start_time = start_time;
        this.step_count = step_count;
        this.address = address;
        this.aims_distance = aims_distance;
        this.aims_duration = aims_duration;
        this.course_id = course_id;
        this.course_name = course_name;
        this.extend_miles = extend_miles;
        this.extend_frequency = extend_frequency;
        this.extend_stride = extend_stride;
        this.mood = mood;
        this.is_abnormal = is_abnormal;
        this.abnormal_msg = abnormal_msg;
    }

    /**
     * Same as the shorter constructor plus data_source, device_model and the three heart-rate
     * values. The arguments come in the same order in which writeToParcel writes the fields, which
     * makes the two easy to check against each other.
     */
    public StartRunCountActivity(int fromType, double distance, long time, double calorie, double speed, int sport_type, long end_time, long start_time, int step_count, String address, double aims_distance, long aims_duration, int course_id,
                                 String course_name, ArrayList<RunExtend> extend_miles, ArrayList<RunExtend> extend_frequency, ArrayList<RunExtend> extend_stride, int mood, int is_abnormal, String abnormal_msg, int data_source, String device_model, int heart_rate_max, int heart_rate_min, int heart_rate_avg) {
        this.fromType = fromType;
        this.distance = distance;
        this.time = time;
        this.calorie = calorie;
        this.speed = speed;
        this.sport_type = sport_type;
        this.end_time = end_time;
        this.start_time = start_time;
        this.step_count = step_count;
        this.address = address;
        this.aims_distance = aims_distance;
        this.aims_duration = aims_duration;
        this.course_id = course_id;
        this.course_name = course_name;
        this.extend_miles = extend_miles;
        this.extend_frequency = extend_frequency;
        this.extend_stride = extend_stride;
        this.mood = mood;
        this.is_abnormal = is_abnormal;
        this.abnormal_msg = abnormal_msg;
        this.data_source = data_source;
        this.device_model = device_model;
        this.heart_rate_max = heart_rate_max;
        this.heart_rate_min = heart_rate_min;
        this.heart_rate_avg = heart_rate_avg;
    }


    public String getAbnormal_msg() {
        return abnormal_msg;
    }

    public String getAddress() {
        return address;
    }

    public double getAims_distance() {
        return aims_distance;
    }

    public long getAims_duration() {
        return aims_duration;
    }

    public double getCalorie() {
        return calorie;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getData_source() {
        return data_source;
    }

    public String getDevice_model() {
        return device_model;
    }

    public double getDistance() {
        return distance;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getFromType() {
        return fromType;
    }

    public int getHeart_rate_avg() {
        return heart_rate_avg;
    }

    public int getHeart_rate_max() {
        return heart_rate_max;
    }

    public int getHeart_rate_min() {
        return heart_rate_min;
    }

    public int getIs_abnormal() {
        return is_abnormal;
    }

    public int getMood() {
        return mood;
    }

    public double getSpeed() {
        return speed;
    }

    public int getSport_type() {
        return sport_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStep_count() {
        return step_count;
    }

    public long getTime() {
        return time;
    }

    public static final Creator<StartRunCountActivity> CREATOR = new Creator<StartRunCountActivity>() {
        @Override
        public StartRunCountActivity createFromParcel(Parcel in) {
            return new StartRunCountActivity(in);
        }

        @Override
        public StartRunCountActivity[] newArray(int size) {
            return new StartRunCountActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read the twenty-five values in exactly the order writeToParcel writes them. The parcel
     * carries no field names, so reading start_time before end_time, for example, would swap the
     * two timestamps without any error.
     */
    public void readFromParcel(Parcel parcel) {
        fromType = parcel.readInt();
        distance = parcel.readDouble();
        time = parcel.readLong();
        calorie = parcel.readDouble();
        speed = parcel.readDouble();
        sport_type = parcel.readInt();
        end_time = parcel.readLong();
        start_time = parcel.readLong();
        step_count = parcel.readInt();
        address = parcel.readString();
        aims_distance = parcel.readDouble();
        aims_duration = parcel.readLong();
        course_id = parcel.readInt();
        course_name = parcel.readString();
        // Each list was written with a length prefix. A null list was written as length -1 and
        // comes back as null, while an empty list comes back as a new empty ArrayList.
        extend_miles = parcel.createTypedArrayList(RunExtend.CREATOR);
        extend_frequency = parcel.createTypedArrayList(RunExtend.CREATOR);
        extend_stride = parcel.createTypedArrayList(RunExtend.CREATOR);
        mood = parcel.readInt();
        is_abnormal = parcel.readInt();
        abnormal_msg = parcel.readString();
        data_source = parcel.readInt();
        device_model = parcel.readString();
        heart_rate_max = parcel.readInt();
        heart_rate_min = parcel.readInt();
        heart_rate_avg = parcel.readInt();
    }

    /**
     * The three setters change fields after construction, so values set through them are the ones
     * later written by writeToParcel.
     */
    public void setAbnormal_msg(String abnormal_msg) {
        this.abnormal_msg = abnormal_msg;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    /**
     * The order here is the parcel format shared with readFromParcel. A new field has to be added
     * at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int t) {
        parcel.writeInt(fromType);
        parcel.writeDouble(distance);
        parcel.writeLong(time);
        parcel.writeDouble(calorie);
        parcel.writeDouble(speed);
        parcel.writeInt(sport_type);
        parcel.writeLong(end_time);
        parcel.writeLong(start_time);
        parcel.writeInt(step_count);
        parcel.writeString(address);
        parcel.writeDouble(aims_distance);
        parcel.writeLong(aims_duration);
        parcel.writeInt(course_id);
        parcel.writeString(course_name);
        // writeTypedList writes the list length and then each RunExtend through its own
        // writeToParcel, so that class's read and write order matters here too.
        parcel.writeTypedList(extend_miles);
        parcel.writeTypedList(extend_frequency);
        parcel.writeTypedList(extend_stride);
        parcel.writeInt(mood);
        parcel.writeInt(is_abnormal);
        parcel.writeString(abnormal_msg);
        parcel.writeInt(data_source);
        parcel.writeString(device_model);
        parcel.writeInt(heart_rate_max);
        parcel.writeInt(heart_rate_min);
        parcel.writeInt(heart_rate_avg);
    }

    /**
     * Called by CREATOR; delegates to readFromParcel, which can also refill an existing instance
     * from a parcel.
     */
    public StartRunCountActivity(Parcel parcel) {
        readFromParcel(parcel);
    }
}
