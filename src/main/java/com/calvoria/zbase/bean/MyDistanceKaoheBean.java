/*
 * Carries one assessment's figures and its history records as a Parcelable. The Parcel
 * constructor, reached through CREATOR, mirrors writeToParcel. There is no readFromParcel, so a
 * Parcel can only be read into a new instance.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyDistanceKaoheBean implements Parcelable {

    public int assessment_id;
    public String assessment_name;
    public int standard_times;
    public int times;
    public int is_send_packet;
    public int send_packet_time;
    public int consecutive_num;
    public float historical_compliance_rate;
    public int is_send_red_packet;
    public List<MyDistanceKaoheHistoryBean> assessment_records_info;

    @Override
    public int describeContents() {
      return 0;
    }

    public MyDistanceKaoheBean() {
    }

    /**
     * Writes nine fields and then the records list. The Parcel constructor reads them back in
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.assessment_id);
        dest.writeString(this.assessment_name);
        dest.writeInt(this.standard_times);
        dest.writeInt(this.times);
        dest.writeInt(this.is_send_packet);
        dest.writeInt(this.send_packet_time);
        dest.writeInt(this.consecutive_num);
        dest.writeFloat(this.historical_compliance_rate);
        dest.writeInt(this.is_send_red_packet);
        // writeList writes the element count and then each record through writeValue, which
        // accepts these elements because MyDistanceKaoheHistoryBean is Parcelable; a null list is
        // written as a count of -1.
        dest.writeList(assessment_records_info);
    }

    public MyDistanceKaoheBean(Parcel in) {
        this.assessment_id = in.readInt();
        this.assessment_name = in.readString();
        this.standard_times = in.readInt();
        this.times = in.readInt();
        this.is_send_packet = in.readInt();
        this.send_packet_time = in.readInt();
        this.consecutive_num = in.readInt();
        this.historical_compliance_rate = in.readFloat();
        this.is_send_red_packet = in.readInt();
        // The list must exist before readList fills it. When the writer's list was null, the -1
        // count adds nothing, so the field ends up as an empty list rather than null.
        assessment_records_info=new ArrayList<>();
       // This class loader lets each stored record resolve MyDistanceKaoheHistoryBean by its
       // written class name.
       in.readList(assessment_records_info,MyDistanceKaoheHistoryBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyDistanceKaoheBean> CREATOR = new Parcelable.Creator<MyDistanceKaoheBean>() {
        @Override
        public MyDistanceKaoheBean createFromParcel(Parcel source) {
            return new MyDistanceKaoheBean(source);
        }

        @Override
        public MyDistanceKaoheBean[] newArray(int size) {
            return new MyDistanceKaoheBean[size];
        }
    };
}
