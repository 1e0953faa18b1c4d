/*
 * Data-free Parcelable holding only the ACTION name string. writeToParcel writes nothing and the
 * Parcel constructor reads nothing, so CREATOR always produces an empty object.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAllCourseActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.course.AllCourseActivity";

    public StartAllCourseActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Must stay empty as long as writeToParcel writes nothing, or it would read bytes meant for
     * other parcel contents.
     */
    public StartAllCourseActivity(Parcel in) {
    }

    public static final Creator<StartAllCourseActivity> CREATOR = new Creator<StartAllCourseActivity>() {
        @Override
        public StartAllCourseActivity createFromParcel(Parcel in) {
            return new StartAllCourseActivity(in);
        }

        @Override
        public StartAllCourseActivity[] newArray(int size) {
            return new StartAllCourseActivity[size];
        }
    };
}
