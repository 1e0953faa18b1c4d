/*
 * Carries a list of URL strings and an int position through an Android Parcel with the ACTION name
 * string. Position is written first and the string list second, and the Parcel constructor behind
 * CREATOR reads them in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StartAtlasActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.find.atlas.view.AtlasActivity";

    public ArrayList<String> urlList;
    public int position;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeStringList(urlList);
    }

    public StartAtlasActivity(ArrayList<String> urlList, int position) {
        this.urlList = urlList;
        this.position = position;
    }

    public StartAtlasActivity(Parcel in) {
        position = in.readInt();
        // createStringArrayList returns a new ArrayList of the written strings, or null when
        // writeStringList was given null.
        urlList = in.createStringArrayList();
    }

    public static final Creator<StartAtlasActivity> CREATOR = new Creator<StartAtlasActivity>() {
        @Override
        public StartAtlasActivity createFromParcel(Parcel in) {
            return new StartAtlasActivity(in);
        }

        @Override
        public StartAtlasActivity[] newArray(int size) {
            return new StartAtlasActivity[size];
        }
    };
}
