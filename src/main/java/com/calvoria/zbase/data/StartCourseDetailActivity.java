/*
 * Parcelable carrying one string id with an ACTION constant. The id is written as a string and
 * read back by the Parcel constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转到课程详情页面
 */
public class StartCourseDetailActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.home.train.detital.CourseDetailActivity";

    /**
     * Kept as a string, so a null id passes through the parcel and returns as null.
     */
    public String id;

    public StartCourseDetailActivity(String id) {
        this.id = id;
    }

    /**
     * CREATOR's path. It reads exactly the one string written by writeToParcel.
     */
    public StartCourseDetailActivity(Parcel in) {
        id = in.readString();
    }

    public static final Creator<StartCourseDetailActivity> CREATOR = new Creator<StartCourseDetailActivity>() {
        @Override
        public StartCourseDetailActivity createFromParcel(Parcel in) {
            return new StartCourseDetailActivity(in);
        }

        @Override
        public StartCourseDetailActivity[] newArray(int size) {
            return new StartCourseDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, which may be null, as the only entry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

}
