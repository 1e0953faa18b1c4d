/*
 * Carries one flag, isNeedUploadDeviceInfo, through a Parcel together with an ACTION string. The
 * boolean is stored as a single byte and turned back into a boolean by the Parcel constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartFeedBackActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.setting.feedback.FeedbackActivity";

    public boolean isNeedUploadDeviceInfo;

    public static final Creator<StartFeedBackActivity> CREATOR = new Creator<StartFeedBackActivity>() {
        @Override
        public StartFeedBackActivity createFromParcel(Parcel source) {
            return new StartFeedBackActivity(source);
        }

        @Override
        public StartFeedBackActivity[] newArray(int size) {
            return new StartFeedBackActivity[size];
        }
    };

    public StartFeedBackActivity(boolean isNeedUploadDeviceInfo) {
        this.isNeedUploadDeviceInfo = isNeedUploadDeviceInfo;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isNeedUploadDeviceInfo ? (byte) 1 : (byte) 0);

    }


    /**
     * Leaves the flag false, so it is written as byte 0.
     */
    public StartFeedBackActivity() {
    }

    public StartFeedBackActivity(Parcel in) {
        this.isNeedUploadDeviceInfo = in.readByte() != 0;

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
