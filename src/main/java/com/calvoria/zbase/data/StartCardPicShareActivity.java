/*
 * Carries a set of activity numbers, a LatLng track, two strings and three flags across a parcel,
 * paired with an ACTION constant. writeToParcel lays out 21 values in a fixed order. Both the
 * Parcel constructor and readFromParcel read that same sequence back, so all three must change
 * together. The no-argument constructor leaves every field at its default, including a null
 * latLngs, and callers fill the public fields directly.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 卡片分享页跳转类
 */
public class StartCardPicShareActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.run.datashare.CardPicShareActivity";

    public int type;
    public int sport_type;
    public int time;
    public int distance;
    public float speed;
    public double calorie;
    public long startTime;
    /**
     * Ordered track points. A null list is written as null and read back as null, so readers must
     * allow for it.
     */
    public List<LatLng> latLngs;
    public int step;
    public long totalStep;
    public int days;
    public String name;
    public String bg;
    public int groups;
    public int times;
    public int aiType;
    public int numbers;
    public int score;
    public boolean isAiCourse;
    public boolean isAiVideo;
    public boolean isYuanDiPao;

    /**
     * Every field starts at 0, false or null until it is assigned.
     */
    public StartCardPicShareActivity() {
    }

    /**
     * Refills an existing instance using the same read sequence as the Parcel constructor. It must
     * stay identical to that constructor and to writeToParcel, or every field after the first
     * mismatch is read from the wrong position.
     */
    public void readFromParcel(Parcel in) {
        type= in.readInt();
        sport_type= in.readInt();
        time = in.readInt();
        distance = in.readInt();
        speed = in.readFloat();
        calorie = in.readDouble();
        startTime = in.readLong();
        // Reads the length-prefixed list written by writeTypedList, building each point with
        // LatLng.CREATOR. A list written as null comes back as null.
        latLngs = in.createTypedArrayList(LatLng.CREATOR);
        step = in.readInt();
        totalStep = in.readLong();
        days = in.readInt();
        name = in.readString();
        bg = in.readString();
        groups = in.readInt();
        times = in.readInt();
        aiType = in.readInt();
        numbers = in.readInt();
        score = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte counts as true.
        isAiCourse = in.readByte() != 0;
        isAiVideo = in.readByte() != 0;
        isYuanDiPao = in.readByte() != 0;

    }

    /**
     * Same sequence as readFromParcel. CREATOR uses this path to build new instances.
     */
    public StartCardPicShareActivity(Parcel in) {
        type= in.readInt();
        sport_type= in.readInt();
        time = in.readInt();
        distance = in.readInt();
        speed = in.readFloat();
        calorie = in.readDouble();
        startTime = in.readLong();
        // Must sit between startTime and step, exactly where writeTypedList placed the list.
        latLngs = in.createTypedArrayList(LatLng.CREATOR);
        step = in.readInt();
        totalStep = in.readLong();
        days = in.readInt();
        name = in.readString();
        bg = in.readString();
        groups = in.readInt();
        times = in.readInt();
        aiType = in.readInt();
        numbers = in.readInt();
        score = in.readInt();
        isAiCourse = in.readByte() != 0;
        isAiVideo = in.readByte() != 0;
        isYuanDiPao = in.readByte() != 0;
    }

    public static final Creator<StartCardPicShareActivity> CREATOR = new Creator<StartCardPicShareActivity>() {
        @Override
        public StartCardPicShareActivity createFromParcel(Parcel in) {
            return new StartCardPicShareActivity(in);
        }

        @Override
        public StartCardPicShareActivity[] newArray(int size) {
            return new StartCardPicShareActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the layout that both read paths follow: four ints, a float, a
     * double, a long, the list, an int, a long, an int, two strings, five ints, then three flag
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(sport_type);
        dest.writeInt(time);
        dest.writeInt(distance);
        dest.writeFloat(speed);
        dest.writeDouble(calorie);
        dest.writeLong(startTime);
        dest.writeTypedList(latLngs);
        dest.writeInt(step);
        dest.writeLong(totalStep);
        dest.writeInt(days);
        dest.writeString(name);
        dest.writeString(bg);
        dest.writeInt(groups);
        dest.writeInt(times);
        dest.writeInt(aiType);
        dest.writeInt(numbers);
        dest.writeInt(score);
        // Encodes each flag as 1 or 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (isAiCourse ? 1 : 0));
        dest.writeByte((byte) (isAiVideo ? 1 : 0));
        dest.writeByte((byte) (isYuanDiPao ? 1 : 0));
    }
}
