/*
 * Parcelable launch argument for a course list screen, carrying the screen's ACTION string and a
 * tag_id.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAICourseListActivity implements Parcelable {

    public StartAICourseListActivity(int tag_id) {
        this.tag_id = tag_id;
    }

    public static final String ACTION = "com.calvoria.course.AICourseListActivity";

    public int tag_id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tag_id is the only value written. The Parcel constructor reads it back from the same
        // position.
        dest.writeInt(this.tag_id);
    }

    public StartAICourseListActivity() {
    }

    public StartAICourseListActivity(Parcel in) {
        this.tag_id = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel, through the Parcel constructor.
     */
    public static final Creator<StartAICourseListActivity> CREATOR = new Creator<StartAICourseListActivity>() {
        @Override
        public StartAICourseListActivity createFromParcel(Parcel source) {
            return new StartAICourseListActivity(source);
        }

        @Override
        public StartAICourseListActivity[] newArray(int size) {
            return new StartAICourseListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
