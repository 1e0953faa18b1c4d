/*
 * Describes a run group task, mixing int codes with target, title and icon strings, and can be
 * sent through a Parcel. Unlike the other parcelable beans here, it has no readFromParcel, so only
 * the Parcel constructor, reached through CREATOR, restores it.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupAiTask implements Parcelable {

    public int module_type;  //跑团青龙排等
    public int module_id;  //跑团id
    public String target;   //目标内容
    public int value_range;  //量级 0初级 1中级 2高级
    public int target_type;  //目标类型 0完成目标  1连续打卡类型
    public int is_reach;  // 0是否完成  1完成状态
    public String title;  //标题
    public String icon;  //图标


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, int, int, string, three ints, string, string, is what the Parcel
        // constructor reads back. Both sides must change together, or the ints and strings will be
        // read at the wrong positions.
        dest.writeInt(this.module_type);
        dest.writeInt(this.module_id);
        dest.writeString(this.target);
        dest.writeInt(this.value_range);
        dest.writeInt(this.target_type);
        dest.writeInt(this.is_reach);
        dest.writeString(this.title);
        dest.writeString(this.icon);
    }


    public RunGroupAiTask() {
    }

    /**
     * Mirrors writeToParcel step by step. For example, the string target is read third because it
     * was written third.
     */
    public RunGroupAiTask(Parcel in) {
        this.module_type = in.readInt();
        this.module_id = in.readInt();
        this.target = in.readString();
        this.value_range = in.readInt();
        this.target_type = in.readInt();
        this.is_reach = in.readInt();
        this.title = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<RunGroupAiTask> CREATOR = new Creator<RunGroupAiTask>() {
        @Override
        public RunGroupAiTask createFromParcel(Parcel source) {
            return new RunGroupAiTask(source);
        }

        @Override
        public RunGroupAiTask[] newArray(int size) {
            return new RunGroupAiTask[size];
        }
    };
}
