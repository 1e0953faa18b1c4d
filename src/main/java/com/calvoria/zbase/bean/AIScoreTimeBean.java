/*
 * Holds a time, a time_stamp, a score and an image string, and round-trips them through an Android
 * Parcel. On the wire the order is time, score, time_stamp, img, which differs from the field
 * declaration order. writeToParcel, readFromParcel and the Parcel constructor must all keep that
 * same order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe:
 * 成绩的时间段
 */
public class AIScoreTimeBean implements Parcelable {

    //时间
    public int time;
    public int time_stamp;
    //评分
    public int score;
    //图片
    public String img;

    /**
     * Leaves time_stamp at 0 and img null, and those defaults are still written when parcelled.
     */
    public AIScoreTimeBean(int time, int score) {
        this.time = time;
        this.score = score;
    }

    public AIScoreTimeBean(int time, int score, int time_stamp, String img) {
        this.time = time;
        this.score = score;
        this.time_stamp = time_stamp;
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.time);
        // score comes before time_stamp on the wire. Swapping them in only one method would
        // silently exchange the two ints, for example a time_stamp of 1700 would be read back as
        // the score.
        dest.writeInt(this.score);
        dest.writeInt(this.time_stamp);
        dest.writeString(this.img);
    }

    public void readFromParcel(Parcel source) {
        this.time = source.readInt();
        this.score = source.readInt();
        this.time_stamp = source.readInt();
        this.img = source.readString();
    }

    public AIScoreTimeBean(Parcel in) {
        this.time = in.readInt();
        this.score = in.readInt();
        this.time_stamp = in.readInt();
        this.img = in.readString();
    }

    public static final Creator<AIScoreTimeBean> CREATOR = new Creator<AIScoreTimeBean>() {
        @Override
        public AIScoreTimeBean createFromParcel(Parcel source) {
            return new AIScoreTimeBean(source);
        }

        @Override
        public AIScoreTimeBean[] newArray(int size) {
            return new AIScoreTimeBean[size];
        }
    };
}
