/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. CREATOR therefore always yields a fresh empty instance without moving the parcel
 * position.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartPrivacySettingActivity implements Parcelable {

    public static final String ACTION="com.calvoria.setting.PrivacySettingActivity";

    public StartPrivacySettingActivity() {
    }

    public static final Creator<StartPrivacySettingActivity> CREATOR = new Creator<StartPrivacySettingActivity>() {
        @Override
        public StartPrivacySettingActivity createFromParcel(Parcel in) {
            return new StartPrivacySettingActivity(in);
        }

        @Override
        public StartPrivacySettingActivity[] newArray(int size) {
            return new StartPrivacySettingActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is nothing to write. If a field is added, this method and the Parcel constructor must
     * gain a matching write and read at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public StartPrivacySettingActivity(Parcel parcel){

    }
}
