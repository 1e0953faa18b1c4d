/*
 * Carries eight task values and moves them through an Android Parcel. writeToParcel and the Parcel
 * constructor follow the parameter order of the eight-argument constructor, not the order in which
 * the fields are declared. CREATOR calls the Parcel constructor. The no-argument constructor
 * leaves the ints at 0 and taskName null.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AiTaskInfo implements Parcelable {

    /**
     * All eight fields are set here, and the parameters appear in the same order that is used for
     * parceling.
     */
    public AiTaskInfo(int taskId, String taskName, int aiId, int aimoduleType, int target, int whetherOneMinutes, int completeCount,int complete_group_count) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.aiId = aiId;
        this.aimoduleType = aimoduleType;
        this.target = target;
        this.whetherOneMinutes = whetherOneMinutes;
        this.completeCount = completeCount;
        this.complete_group_count = complete_group_count;
    }

    public int taskId;
    public String taskName;
    public int aiId;
    public int completeCount;
    public int aimoduleType;
    public int target;
    public int whetherOneMinutes;
    public int complete_group_count;

    public int describeContents() {
        return 0;
    }

    /**
     * completeCount is declared fourth but written seventh; the Parcel constructor reads it
     * seventh as well, so reordering one side without the other would shift every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskId);
        dest.writeString(this.taskName);
        dest.writeInt(this.aiId);
        dest.writeInt(this.aimoduleType);
        dest.writeInt(this.target);
        dest.writeInt(this.whetherOneMinutes);
        dest.writeInt(this.completeCount);
        dest.writeInt(this.complete_group_count);
    }

    public AiTaskInfo() {
    }

    public AiTaskInfo(Parcel in) {
        this.taskId = in.readInt();
        this.taskName = in.readString();
        this.aiId = in.readInt();
        this.aimoduleType = in.readInt();
        this.target = in.readInt();
        this.whetherOneMinutes = in.readInt();
        this.completeCount = in.readInt();
        this.complete_group_count = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<AiTaskInfo> CREATOR = new Parcelable.Creator<AiTaskInfo>() {
        @Override
        public AiTaskInfo createFromParcel(Parcel source) {
            return new AiTaskInfo(source);
        }

        @Override
        public AiTaskInfo[] newArray(int size) {
            return new AiTaskInfo[size];
        }
    };
}
