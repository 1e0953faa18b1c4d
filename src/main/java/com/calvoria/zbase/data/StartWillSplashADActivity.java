/*
 * Wraps one WillSplashADBean for the splash ad screen named by ACTION. The bean is nested as a
 * Parcelable, and writeParcelable records its class name along with its data. The parcel
 * constructor reads it back with the bean class's loader.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.WillSplashADBean;

public class StartWillSplashADActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.launcher.WillSplashADActivity";
    public WillSplashADBean willAdBean;

    public StartWillSplashADActivity(WillSplashADBean willAdBean) {
        this.willAdBean = willAdBean;
    }

    public StartWillSplashADActivity(Parcel in) {
        // The loader lets the recorded class name be resolved to WillSplashADBean; a null bean
        // written by writeParcelable comes back as null.
        willAdBean = in.readParcelable(WillSplashADBean.class.getClassLoader());
    }

    public static final Creator<StartWillSplashADActivity> CREATOR = new Creator<StartWillSplashADActivity>() {
        @Override
        public StartWillSplashADActivity createFromParcel(Parcel in) {
            return new StartWillSplashADActivity(in);
        }

        @Override
        public StartWillSplashADActivity[] newArray(int size) {
            return new StartWillSplashADActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(willAdBean, flags);
    }
}
