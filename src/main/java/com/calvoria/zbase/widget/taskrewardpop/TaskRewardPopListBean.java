/*
 * Carries one task reward entry (ids, task name, reward type and amount, gold_switch and a date
 * string) as a Parcelable, so it can be passed in an Intent or Bundle. writeToParcel and
 * readFromParcel handle the fields in the same fixed order, and CREATOR rebuilds instances through
 * the Parcel constructor.
 */
package com.calvoria.zbase.widget.taskrewardpop;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskRewardPopListBean implements Parcelable {
    public int id;

    public int task_id;
//    任务名称
    public String task_name;
    public int reward_type;
    public int reward_amount;
    public int gold_switch;

    public String date;

    /**
     * Android uses this to recreate single instances and arrays when unparcelling;
     * createFromParcel delegates to readFromParcel.
     */
    public static final Parcelable.Creator<TaskRewardPopListBean> CREATOR = new Parcelable.Creator<TaskRewardPopListBean>() {
        @Override
        public TaskRewardPopListBean createFromParcel(Parcel in) {
            return new TaskRewardPopListBean(in);
        }

        @Override
        public TaskRewardPopListBean[] newArray(int size) {
            return new TaskRewardPopListBean[size];
        }
    };

    public TaskRewardPopListBean(Parcel source) {
        readFromParcel(source);
    }

    public TaskRewardPopListBean() {
    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel stores no field names; a
     * new field has to go in the same position in both methods.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        task_id = source.readInt();
        task_name = source.readString();
        reward_type = source.readInt();
        reward_amount = source.readInt();
        gold_switch = source.readInt();
        date = source.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(task_id);
        dest.writeString(task_name);
        dest.writeInt(reward_type);
        dest.writeInt(reward_amount);
        dest.writeInt(gold_switch);
        dest.writeString(date);
    }
}
