/*
 * Carries a list of map coordinates plus four strings (hint and data1 to data3) to the screen
 * named by ACTION. The list holds the map library's LatLng type, which is itself Parcelable and is
 * rebuilt through LatLng.CREATOR. The Parcel constructor reads the list first and then the four
 * strings, in the same order that writeToParcel writes them.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class StartLocationActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.run.LocationActivity";

    public ArrayList<LatLng> points;
    public String hint, data1, data2, data3;

    public StartLocationActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null points list is written as a -1 count and read back as null by
        // createTypedArrayList. An empty list comes back as an empty list.
        dest.writeTypedList(this.points);
        // Null strings survive the round trip, because writeString records null and readString
        // returns it. Any of the four strings may be left unset.
        dest.writeString(this.hint);
        dest.writeString(this.data1);
        dest.writeString(this.data2);
        dest.writeString(this.data3);
    }

    public StartLocationActivity(ArrayList<LatLng> points, String hint, String data1, String data2, String data3) {
        this.points = points;
        this.hint = hint;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
    }

    public StartLocationActivity(Parcel in) {
        this.points = in.createTypedArrayList(LatLng.CREATOR);
        this.hint = in.readString();
        this.data1 = in.readString();
        this.data2 = in.readString();
        this.data3 = in.readString();
    }

    public static final Parcelable.Creator<StartLocationActivity> CREATOR = new Parcelable.Creator<StartLocationActivity>() {
        @Override
        public StartLocationActivity createFromParcel(Parcel source) {
            return new StartLocationActivity(source);
        }

        @Override
        public StartLocationActivity[] newArray(int size) {
            return new StartLocationActivity[size];
        }
    };
}
