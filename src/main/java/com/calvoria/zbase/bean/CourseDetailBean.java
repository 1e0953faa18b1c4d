/*
 * Course detail data with three nested types: AudioArrBean entries, and ShowArrBean groups that
 * hold ListBean items. Only AudioArrBean implements Parcelable, so audio entries can go through a
 * Parcel on their own while the outer bean and the show groups cannot. The outer bean's list
 * fields start null and have no defaults.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseDetailBean {

    public String equipment_name;
    public int is_sign_up;
    public int id;
    public int joinuser;
    /**
     * A double, unlike the int counts around it, so fractional values are kept.
     */
    public double calories;
    public int sport_type;
    public String body_part_name;
    public String main_img;
    public String difficulty_name;
    public int type;
    public int course_length;
    public String title;
    public String introduction;
    public int difficulty_level;
    public int isjoin;
    public String features_name;
    public List<AudioArrBean> audio_arr;
    public List<String> sign_up_face;
    public List<ShowArrBean> show_arr;

    /**
     * Parcelable audio entry: four numeric fields, a description and a string list, written and
     * read in one shared order.
     */
    public static class AudioArrBean implements Parcelable {

        public int time;
        public int phase_start_time;
        public float speed;
        public int grade;
        public String audio_description;

        /**
         * Leaves the numbers 0 and description and list null.
         */
        public AudioArrBean() {
        }

        //Parcelable接口一个方法
        public int describeContents() {
            return 0;
        }

        //Parcelable接口一个方法
        public void writeToParcel(Parcel parcel, int i) {
            // The order is time, phase_start_time, speed (float), grade, audio_description, then
            // list; the Parcel constructor reads in the same order.
            parcel.writeInt(time);
            parcel.writeInt(phase_start_time);
            parcel.writeFloat(speed);
            parcel.writeInt(grade);
            parcel.writeString(audio_description);
            parcel.writeStringList(list);
        }

        //为了实现CREATOR，添加此构造方法
        public AudioArrBean(Parcel source) {
            time = source.readInt();
            phase_start_time = source.readInt();
            speed = source.readFloat();
            grade = source.readInt();
            audio_description = source.readString();
            // Builds a new ArrayList of strings from the values writeStringList put at this
            // position.
            list = source.createStringArrayList();
        }


        public static final Parcelable.Creator<AudioArrBean> CREATOR = new Parcelable.Creator<AudioArrBean>() {
            public AudioArrBean createFromParcel(Parcel source) {
                return new AudioArrBean(source);
            }

            public AudioArrBean[] newArray(int size) {
                return new AudioArrBean[size];
            }
        };


        /**
         * Although declared after CREATOR, this list is the last value both written and read.
         */
        public List<String> list;
    }

    /**
     * Not Parcelable; holds a titled list of ListBean items.
     */
    public static class ShowArrBean {

        public String title;
        public List<ListBean> list;

        public static class ListBean {
            // 动作名称
            public String name;

            // 动作时长,单位秒
            public int time;
        }
    }
}
