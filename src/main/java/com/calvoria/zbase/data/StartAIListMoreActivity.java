/*
 * Parcelable launch argument for a list screen, holding the ACTION string, a tag type and a tag
 * name.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAIListMoreActivity implements Parcelable {

    /**
     * Leaves tag_type null. writeString accepts null, so the object still round-trips through a
     * Parcel.
     */
    public StartAIListMoreActivity(String tag_name) {
        this.tag_name = tag_name;
    }

    public static final String ACTION = "com.calvoria.ai.AIListMoreActivity";

    public String tag_type;
    public String tag_name;

    /**
     * Reads tag_type then tag_name, the same order writeToParcel writes them. Swapping the order
     * on either side would swap the two strings.
     */
    public void readFromParcel(Parcel source) {
        tag_type = source.readString();
        tag_name = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_type);
        dest.writeString(this.tag_name);
    }

    public StartAIListMoreActivity(String tag_type, String tag_name) {
        this.tag_type = tag_type;
        this.tag_name = tag_name;
    }

    public StartAIListMoreActivity(Parcel in) {
        this.tag_type = in.readString();
        this.tag_name = in.readString();
    }

    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     */
    public static final Creator<StartAIListMoreActivity> CREATOR = new Creator<StartAIListMoreActivity>() {
        @Override
        public StartAIListMoreActivity createFromParcel(Parcel source) {
            return new StartAIListMoreActivity(source);
        }

        @Override
        public StartAIListMoreActivity[] newArray(int size) {
            return new StartAIListMoreActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
