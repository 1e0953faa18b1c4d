/*
 * Carries one finished item's name, duration, isAICourse marker, score and float kcal, and ships
 * them through an Android Parcel in that same order. The Parcel constructor reads the five values
 * back in sequence, and CREATOR calls it to build instances.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe：
 * 训练完成数据
 */
public class ActionFinishData implements Parcelable {
    public String name;
    public int duration;

    //是否为潜动门   =1表示是
    public int isAICourse;
    public int score;
    public float kcal;

    /**
     * Leaves isAICourse and score at 0 and kcal at 0.0, and those values are still parcelled as
     * they are.
     */
    public ActionFinishData(String name, int duration) {
        this.name = name;
        this.duration = duration;
    }

    public ActionFinishData(String name, int duration, int isAICourse, int score, float kcal) {
        this.name = name;
        this.duration = duration;
        this.isAICourse = isAICourse;
        this.score = score;
        this.kcal = kcal;
    }

    public ActionFinishData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.duration);
        dest.writeInt(this.isAICourse);
        dest.writeInt(this.score);
        // kcal is the only float, so writeFloat must pair with readFloat. Reading it with readInt
        // would return the raw bit pattern, for example 1.5f would come back as 1069547520.
        dest.writeFloat(this.kcal);
    }

    public ActionFinishData(Parcel in) {
        this.name = in.readString();
        this.duration = in.readInt();
        this.isAICourse = in.readInt();
        this.score = in.readInt();
        this.kcal = in.readFloat();
    }

    public static final Creator<ActionFinishData> CREATOR = new Creator<ActionFinishData>() {
        @Override
        public ActionFinishData createFromParcel(Parcel source) {
            return new ActionFinishData(source);
        }

        @Override
        public ActionFinishData[] newArray(int size) {
            return new ActionFinishData[size];
        }
    };
}
