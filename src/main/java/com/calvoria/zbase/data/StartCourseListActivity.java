/*
 * Parcelable carrying find_title_id and sport_type as two ints with an ACTION constant. The
 * one-argument constructor delegates with a sport_type of 0, and the parcel layout is
 * find_title_id then sport_type.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转课程列表页面
 */
public class StartCourseListActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.home.train.courselist.CourseListActivity";

    public int find_title_id;
    /**
     * The 0 initializer equals the int default, and every constructor assigns the field anyway.
     */
    public int sport_type = 0;

    /**
     * Delegates with sport_type 0, so StartCourseListActivity(5) matches
     * StartCourseListActivity(5, 0).
     */
    public StartCourseListActivity(int find_title_id) {
        this(find_title_id,0);
    }

    public StartCourseListActivity(int find_title_id, int sport_type) {
        this.find_title_id = find_title_id;
        this.sport_type = sport_type;
    }

    /**
     * Reads find_title_id and then sport_type. Swapping them would exchange the values without any
     * error.
     */
    public StartCourseListActivity(Parcel in) {
        find_title_id = in.readInt();
        sport_type = in.readInt();
    }

    public static final Creator<StartCourseListActivity> CREATOR = new Creator<StartCourseListActivity>() {
        @Override
        public StartCourseListActivity createFromParcel(Parcel in) {
            return new StartCourseListActivity(in);
        }

        @Override
        public StartCourseListActivity[] newArray(int size) {
            return new StartCourseListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the two-int order that the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(find_title_id);
        dest.writeInt(sport_type);
    }

}
