/*
 * Describes one finished course session and passes it between components through Parcelable. Two
 * constructors fill it. The eleven-argument one leaves isAICourse false and score 0, while the
 * thirteen-argument one sets both and takes totalTrainTime before difficulty. writeToParcel and
 * the Parcel constructor share one order of thirteen values, and the action list is nested through
 * ActionFinishData's own CREATOR.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 记录运动结束后的课程数据
 */
public class CourseFinishData implements Parcelable {

    /**
     * Defaults to false whenever the eleven-argument constructor is used.
     */
    public boolean isAICourse;
    public int id;
    public String name;
    public String bg;
    //不管是DB课程还是AI课程，都使用这个字段；AI的额外字段是由ParamsAIBean提供
    public int currentCount;
    public int duration;
    public String difficulty;//AI无
    public int totalTrainTime;//AI无，使用duration是一样的
    public float kcal;//AI无
    public int endTime;
    public List<ActionFinishData> actionFinishDataList;//AI无
    public int feedback; //1-简单 2-基本达到预期 3-太难了
    public int score;//AI有

    /**
     * The argument order matches the field order from id to feedback; isAICourse stays false and
     * score stays 0.
     */
    public CourseFinishData(int id, String name, String bg, int currentCount, int duration, String difficulty, int totalTrainTime, float kcal, int endTime, List<ActionFinishData> actionFinishDataList, int feedback) {
        this.id = id;
        this.name = name;
        this.bg = bg;
        this.currentCount = currentCount;
        this.duration = duration;
        this.difficulty = difficulty;
        this.totalTrainTime = totalTrainTime;
        this.kcal = kcal;
        this.endTime = endTime;
        this.actionFinishDataList = actionFinishDataList;
        this.feedback = feedback;
    }

    /**
     * Unlike the other constructor, totalTrainTime comes before difficulty here; because one is
     * int and the other String, a mixed-up call fails to compile rather than swapping values
     * silently.
     */
    public CourseFinishData(boolean isAICourse, int id, String name, String bg, int currentCount, int duration, int totalTrainTime, String difficulty, float kcal, int endTime, List<ActionFinishData> actionFinishDataList, int feedback, int score) {
        this.isAICourse = isAICourse;
        this.id = id;
        this.name = name;
        this.bg = bg;
        this.currentCount = currentCount;
        this.duration = duration;
        this.totalTrainTime = totalTrainTime;
        this.difficulty = difficulty;
        this.kcal = kcal;
        this.endTime = endTime;
        this.actionFinishDataList = actionFinishDataList;
        this.feedback = feedback;
        this.score = score;

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the thirteen parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Packs the flag as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte((byte) (isAICourse ? 1 : 0));
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(bg);
        parcel.writeInt(currentCount);
        parcel.writeInt(duration);
        parcel.writeString(difficulty);
        parcel.writeInt(totalTrainTime);
        parcel.writeFloat(kcal);
        parcel.writeInt(endTime);
        // Each ActionFinishData writes itself at this position; the reader must rebuild the list
        // here, between endTime and feedback.
        parcel.writeTypedList(actionFinishDataList);
        parcel.writeInt(feedback);
        parcel.writeInt(score);
    }

    /**
     * Reads the thirteen values in writeToParcel's exact order; kcal is read as a float to match
     * writeFloat.
     */
    public CourseFinishData(Parcel in) {
        isAICourse = in.readByte() != 0;
        id = in.readInt();
        name = in.readString();
        bg = in.readString();
        currentCount = in.readInt();
        duration = in.readInt();
        difficulty = in.readString();
        totalTrainTime = in.readInt();
        kcal = in.readFloat();
        endTime = in.readInt();
        // Rebuilds the list with ActionFinishData.CREATOR, so the element type's own read order
        // also has to match its write order.
        actionFinishDataList = in.createTypedArrayList(ActionFinishData.CREATOR);
        feedback = in.readInt();
        score = in.readInt();
    }

    /**
     * Routes every unparcel through the Parcel constructor; newArray returns an array of nulls of
     * the given size.
     */
    public static final Creator<CourseFinishData> CREATOR = new Creator<CourseFinishData>() {
        @Override
        public CourseFinishData createFromParcel(Parcel in) {
            return new CourseFinishData(in);
        }

        @Override
        public CourseFinishData[] newArray(int size) {
            return new CourseFinishData[size];
        }
    };
}
