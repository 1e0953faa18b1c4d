/*
 * Carries two ints, closeAd and lastDay, through a Parcel alongside an ACTION string.
 * writeToParcel writes them in that order, and both the Parcel constructor and readFromParcel read
 * them back in the same order, so the three must change together.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartDrinkWaterTaskActivity implements Parcelable {


    public static final String ACTION = "train.main.today.DrinkWaterActivity";

    public int closeAd;
    public int lastDay;

    public static final Creator<StartDrinkWaterTaskActivity> CREATOR = new Creator<StartDrinkWaterTaskActivity>() {
        @Override
        public StartDrinkWaterTaskActivity createFromParcel(Parcel source) {
            return new StartDrinkWaterTaskActivity(source);
        }

        @Override
        public StartDrinkWaterTaskActivity[] newArray(int size) {
            return new StartDrinkWaterTaskActivity[size];
        }
    };

    public StartDrinkWaterTaskActivity() {
    }

    /**
     * Refills an existing instance from a Parcel, reading the same two ints in the same order as
     * the Parcel constructor does.
     */
    public void readFromParcel(Parcel parcel) {
        closeAd = parcel.readInt();
        lastDay = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(closeAd);
        dest.writeInt(lastDay);
    }

    public StartDrinkWaterTaskActivity(int closeAd, int lastDay) {
        this.closeAd = closeAd;
        this.lastDay = lastDay;
    }

    public StartDrinkWaterTaskActivity(Parcel in) {
        closeAd = in.readInt();
        lastDay = in.readInt();
    }
}
