/*
 * Describes a run group activity and its data rules, and lets both travel between Android
 * components as Parcelables. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. data_rule goes last, even though it is declared
 * before status. DataRuleBean follows the same pattern for its five fields. Any field that is
 * added or moved must change on both sides together, or every later value is read from the wrong
 * slot.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 跑团主页

public class RunGroupActiveBean implements Parcelable {
    public int id;
    public String name;
    public String mark;
    public String initiator;// 发起人
    public String awards;// 奖品
    public int start_time;
    public int end_time;
    public String url;
    public int is_person;
    public int is_team;
    public List<DataRuleBean> data_rule;
    public int status;
    public int can_join;
    public int join_team;
    public int join_people;
    public int is_join_activity; //团队是否已经加入过活动

    /**
     * Reads the values in exactly the order writeToParcel writes them. Ints, strings and floats
     * are not interchangeable in a parcel, so one mismatch shifts every later read.
     */
    public RunGroupActiveBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mark = in.readString();
        initiator = in.readString();
        awards = in.readString();
        start_time = in.readInt();
        end_time = in.readInt();
        url = in.readString();
        is_person = in.readInt();
        is_team = in.readInt();
        status = in.readInt();
        can_join = in.readInt();
        join_team = in.readInt();
        join_people = in.readInt();
        is_join_activity = in.readInt();
        // Read last to match writeTypedList. A list written as null comes back as null, not as an
        // empty list.
        data_rule = in.createTypedArrayList(DataRuleBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract: Android uses it to rebuild instances and typed arrays
     * from a parcel.
     */
    public static final Creator<RunGroupActiveBean> CREATOR = new Creator<RunGroupActiveBean>() {
        @Override
        public RunGroupActiveBean createFromParcel(Parcel in) {
            return new RunGroupActiveBean(in);
        }

        @Override
        public RunGroupActiveBean[] newArray(int size) {
            return new RunGroupActiveBean[size];
        }
    };

    /**
     * Empty constructor for creating an instance and then setting its fields directly.
     */
    public RunGroupActiveBean() {

    }

    public static class DataRuleBean implements Parcelable {
        public String type;
        public int step;
        public int is_room_run_join;
        public float min_speed;
        public float max_speed;

        /**
         * Reads type, step, the room-run flag and the two speed limits in the same order that
         * writeToParcel uses.
         */
        public DataRuleBean(Parcel in) {
            type = in.readString();
            step = in.readInt();
            is_room_run_join = in.readInt();
            min_speed = in.readFloat();
            max_speed = in.readFloat();
        }

        public static final Creator<DataRuleBean> CREATOR = new Creator<DataRuleBean>() {
            @Override
            public DataRuleBean createFromParcel(Parcel in) {
                return new DataRuleBean(in);
            }

            @Override
            public DataRuleBean[] newArray(int size) {
                return new DataRuleBean[size];
            }
        };

        public DataRuleBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(type);
            parcel.writeInt(step);
            parcel.writeInt(is_room_run_join);
            parcel.writeFloat(min_speed);
            parcel.writeFloat(max_speed);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(mark);
        parcel.writeString(initiator);
        parcel.writeString(awards);
        parcel.writeInt(start_time);
        parcel.writeInt(end_time);
        parcel.writeString(url);
        parcel.writeInt(is_person);
        parcel.writeInt(is_team);
        parcel.writeInt(status);
        parcel.writeInt(can_join);
        parcel.writeInt(join_team);
        parcel.writeInt(join_people);
        parcel.writeInt(is_join_activity);
        // The list goes last, and DataRuleBean.writeToParcel writes each element's five fields in
        // turn.
        parcel.writeTypedList(data_rule);
    }
}
