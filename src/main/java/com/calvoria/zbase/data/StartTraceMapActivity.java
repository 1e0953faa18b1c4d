/*
 * Packs the results of one sport session into a Parcelable. It holds distance, times, calorie,
 * speed, steps, goals, a point trace, four RunExtend lists, mood, an abnormal flag with its
 * message, heart rates and device fields. Two constructors fill most fields, and a few fields can
 * only be given values through setters. writeToParcel and readFromParcel handle all 34 fields in
 * one fixed sequence. The Parcel constructor delegates to readFromParcel, and CREATOR calls that
 * constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.calvoria.zbase.bean.RunExtend;

import java.util.ArrayList;

public class StartTraceMapActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.run.trace.TraceMapActivity";

    /**
     * Every unparcelled instance is built through the Parcel constructor, so readFromParcel is the
     * only reading path.
     */
    public static final Creator<StartTraceMapActivity> CREATOR = new Creator<StartTraceMapActivity>() {
        @Override
        public StartTraceMapActivity createFromParcel(Parcel in) {
            return new StartTraceMapActivity(in);
        }

        @Override
        public StartTraceMapActivity[] newArray(int size) {
            return new StartTraceMapActivity[size];
        }
    };

    /**
     * Writes 34 values in a sequence that readFromParcel repeats exactly. The heart rates go out
     * before data_source and device_model, even though those fields are declared together further
     * down. Any field added or moved here must be moved there in the same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromType);
        dest.writeDouble(this.distance);
        dest.writeLong(this.time);
        dest.writeDouble(this.calorie);
        dest.writeDouble(this.speed);
        dest.writeInt(this.sport_type);
        dest.writeLong(this.end_time);
        dest.writeLong(this.start_time);
        dest.writeInt(this.step_count);
        dest.writeString(this.address);
        dest.writeDouble(this.aims_distance);
        dest.writeLong(this.aims_duration);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. A missing trace therefore stays null instead of becoming empty. Each point is
        // written through its own writeToParcel.
        dest.writeTypedList(this.traceList);
        dest.writeInt(this.course_id);
        dest.writeInt(this.sport_record_id);
        dest.writeString(this.course_name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeInt(this.target_type);
        dest.writeInt(this.aims_distance_duration);
        dest.writeInt(this.aims_duration_distance);
        // The four RunExtend lists go out in the order miles, frequency, stride, altitude. They
        // are read back in that same order with RunExtend.CREATOR, and a null list again comes
        // back as null.
        dest.writeTypedList(this.extend_miles);
        dest.writeTypedList(this.extend_frequency);
        dest.writeTypedList(this.extend_stride);
        dest.writeTypedList(this.extend_altitude);
        dest.writeInt(this.mood);
        dest.writeInt(this.is_abnormal);
        dest.writeString(this.abnormal_msg);
        dest.writeInt(this.heart_rate_max);
        dest.writeInt(this.heart_rate_min);
        dest.writeInt(this.heart_rate_avg);
        dest.writeInt(this.data_source);
        dest.writeString(this.device_model);
    }

    private int fromType;
    private double distance;
    private long time;
    private double calorie;
    private double speed;
    private int sport_type;
    private long end_time;
    private long start_time;
    private int step_count;
    private String address;
    private double aims_distance;
    private long aims_duration;
    /**
     * Points of the route as the map library's LatLng type, which is itself Parcelable and so can
     * go through writeTypedList.
     */
    private ArrayList<LatLng> traceList;
    private int course_id;
    private int sport_record_id;
    private String course_name;
    private String province;
    private String city;
    private String district;
    private int target_type;
    private int aims_distance_duration;//距离达标时长
    private int aims_duration_distance;//时长达标距离
    private ArrayList<RunExtend> extend_miles;//里程信息
    private ArrayList<RunExtend> extend_frequency; //频率信息
    private ArrayList<RunExtend> extend_stride;//步幅
    private ArrayList<RunExtend> extend_altitude;//海拔
    private int mood;
    private int is_abnormal;
    private String abnormal_msg;//异常上报的信息


    /**
     * Sets 22 fields and stores the list arguments by reference. Both data_source and the three
     * heart rates are left at 0 and device_model is left null. sport_record_id, province, city,
     * district, target_type and both aims_*_* fields also stay at 0 or null until their setters
     * are called. Unset values are still parcelled, as 0 or null.
     */
    public StartTraceMapActivity(int fromType, double distance, long time, double calorie, double speed, int sport_type, long end_time, long start_time, int step_count, String address, double aims_distance, long aims_duration, ArrayList<LatLng> traceList, int course_id, String course_name, ArrayList<RunExtend> extend_miles, ArrayList<RunExtend> extend_frequency, ArrayList<RunExtend> extend_stride, ArrayList<RunExtend> extend_altitude, int mood, int is_abnormal, String abnormal_msg) {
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
        this.traceList = traceList;
        this.course_id = course_id;
        this.course_name = course_name;
        this.extend_miles = extend_miles;
        this.extend_frequency = extend_frequency;
        this.extend_stride = extend_stride;
        this.extend_altitude = extend_altitude;
        this.mood = mood;
        this.is_abnormal = is_abnormal;
        this.abnormal_msg = abnormal_msg;
    }

    /**
     * Takes the same 22 values as the shorter constructor plus data_source, device_model and the
     * three heart rates. The setter-only fields still stay at their defaults.
     */
    public StartTraceMapActivity(int fromType, double distance, long time, double calorie, double speed, int sport_type, long end_time, long start_time, int step_count, String address, double aims_distance, long aims_duration, ArrayList<LatLng> traceList, int course_id, String course_name, ArrayList<RunExtend> extend_miles, ArrayList<RunExtend> extend_frequency, ArrayList<RunExtend> extend_stride, ArrayList<RunExtend> extend_altitude, int mood, int is_abnormal, String abnormal_msg, int data_source, String device_model, int heart_rate_max, int heart_rate_min, int heart_rate_avg) {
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
        this.traceList = traceList;
        this.course_id = course_id;
        this.course_name = course_name;
        this.extend_miles = extend_miles;
        this.extend_frequency = extend_frequency;
        this.extend_stride = extend_stride;
        this.extend_altitude = extend_altitude;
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

    public int getAims_distance_duration() {
        return aims_distance_duration;
    }

    public long getAims_duration() {
        return aims_duration;
    }

    public int getAims_duration_distance() {
        return aims_duration_distance;
    }

    public double getCalorie() {
        return calorie;
    }

    public String getCity() {
        return city;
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

    public String getDistrict() {
        return district;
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

    public String getProvince() {
        return province;
    }

    public double getSpeed() {
        return speed;
    }

    public int getSport_record_id() {
        return sport_record_id;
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

    public int getTarget_type() {
        return target_type;
    }

    public long getTime() {
        return time;
    }

    /**
     * Delegates so that the read order lives in one method, shared with anyone who calls
     * readFromParcel directly.
     */
    public StartTraceMapActivity(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    /**
     * Public, so it can refill an existing instance as well as a new one. The reads must follow
     * writeToParcel exactly. For example, reading data_source before heart_rate_avg would swap the
     * two ints silently, since both are read with readInt and nothing checks which value is which.
     */
    public void readFromParcel(Parcel in) {
        this.fromType = in.readInt();
        this.distance = in.readDouble();
        this.time = in.readLong();
        this.calorie = in.readDouble();
        this.speed = in.readDouble();
        this.sport_type = in.readInt();
        this.end_time = in.readLong();
        this.start_time = in.readLong();
        this.step_count = in.readInt();
        this.address = in.readString();
        this.aims_distance = in.readDouble();
        this.aims_duration = in.readLong();
        // Gets null back when -1 was written for a null list, otherwise a new ArrayList built with
        // LatLng.CREATOR.
        this.traceList = in.createTypedArrayList(LatLng.CREATOR);
        this.course_id = in.readInt();
        this.sport_record_id = in.readInt();
        this.course_name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.target_type = in.readInt();
        this.aims_distance_duration = in.readInt();
        this.aims_duration_distance = in.readInt();
        this.extend_miles = in.createTypedArrayList(RunExtend.CREATOR);
        this.extend_frequency = in.createTypedArrayList(RunExtend.CREATOR);
        this.extend_stride = in.createTypedArrayList(RunExtend.CREATOR);
        this.extend_altitude = in.createTypedArrayList(RunExtend.CREATOR);
        this.mood = in.readInt();
        this.is_abnormal = in.readInt();
        this.abnormal_msg = in.readString();
        // The heart rates come before data_source here to mirror the write side, even though the
        // fields are declared below this method.
        this.heart_rate_max = in.readInt();
        this.heart_rate_min = in.readInt();
        this.heart_rate_avg = in.readInt();
        this.data_source = in.readInt();
        this.device_model = in.readString();
    }

    /**
     * 最大心率
     */
    private int heart_rate_max;
    /**
     * 最小心率
     */
    private int heart_rate_min;
    /**
     * 平均心率
     */
    private int heart_rate_avg;
    /**
     * 设备数据来源
     */
    private int data_source;
    /**
     * 设备型号
     */
    private String device_model;

    public void setAbnormal_msg(String abnormal_msg) {
        this.abnormal_msg = abnormal_msg;
    }

    /**
     * Neither constructor assigns aims_distance_duration, aims_duration_distance, sport_record_id,
     * province, city, district or target_type. These setters are the only way those fields get
     * non-default values before the object is parcelled.
     */
    public void setAims_distance_duration(int aims_distance_duration) {
        this.aims_distance_duration = aims_distance_duration;
    }

    public void setAims_duration_distance(int aims_duration_distance) {
        this.aims_duration_distance = aims_duration_distance;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSport_record_id(int sport_record_id) {
        this.sport_record_id = sport_record_id;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
