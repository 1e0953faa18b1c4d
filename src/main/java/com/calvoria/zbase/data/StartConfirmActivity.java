/*
 * Parcelable holding a single float money value, paired with an ACTION constant. writeToParcel
 * writes that float and the Parcel constructor reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转支付确认界面
 */
public class StartConfirmActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.payment.confirm.view.PayConfirmActivity";

    /**
     * Private, so outside code can set it only through the constructor. It is kept at float
     * precision, so a value such as 0.1 is stored as the nearest float.
     */
    private float money;


    public StartConfirmActivity(float money) {
        this.money = money;
    }

    /**
     * Leaves money at 0.0f.
     */
    public StartConfirmActivity() {
    }

    /**
     * Reads the one float that writeToParcel wrote.
     */
    public StartConfirmActivity(Parcel in) {
        money = in.readFloat();
    }

    public static final Creator<StartConfirmActivity> CREATOR = new Creator<StartConfirmActivity>() {
        @Override
        public StartConfirmActivity createFromParcel(Parcel in) {
            return new StartConfirmActivity(in);
        }

        @Override
        public StartConfirmActivity[] newArray(int size) {
            return new StartConfirmActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the single float the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(money);
    }

}
