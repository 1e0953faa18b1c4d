/*
 * Wraps a single type string in a Parcelable. writeToParcel writes it with writeString and the
 * Parcel constructor reads it back, so a null type round-trips as null.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartQuestionnaireActivity implements Parcelable {

    public String type;

    public StartQuestionnaireActivity(String type) {
        this.type = type;
    }

    public static final Creator<StartQuestionnaireActivity> CREATOR = new Creator<StartQuestionnaireActivity>() {
        @Override
        public StartQuestionnaireActivity createFromParcel(Parcel in) {
            return new StartQuestionnaireActivity(in);
        }

        @Override
        public StartQuestionnaireActivity[] newArray(int size) {
            return new StartQuestionnaireActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
    }

    /**
     * Must read exactly one string to stay in step with writeToParcel.
     */
    public StartQuestionnaireActivity(Parcel parcel){
        type=parcel.readString();
    }
}
