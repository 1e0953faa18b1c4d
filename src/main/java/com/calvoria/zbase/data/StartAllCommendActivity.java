/*
 * Wraps a single Commend so it can travel through an Android Parcel with the ACTION name string.
 * writeToParcel nests it as a Parcelable, and the Parcel constructor behind CREATOR reads it back
 * with Commend's class loader.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.Commend;

public class StartAllCommendActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.message.main.commend.allcommend.AllCommendActivity";
    public Commend commend;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data so readParcelable can find
        // Commend's CREATOR; a null commend is written as a null marker and read back as null.
        dest.writeParcelable(commend,flags);
    }

    public StartAllCommendActivity(Commend commend) {
        this.commend = commend;
    }

    public static final Creator<StartAllCommendActivity> CREATOR = new Creator<StartAllCommendActivity>() {
        @Override
        public StartAllCommendActivity createFromParcel(Parcel in) {
            return new StartAllCommendActivity(in);
        }

        @Override
        public StartAllCommendActivity[] newArray(int size) {
            return new StartAllCommendActivity[size];
        }
    };

    public StartAllCommendActivity() {
    }


    public StartAllCommendActivity(Parcel in) {
        commend = in.readParcelable(Commend.class.getClassLoader());
    }

}
