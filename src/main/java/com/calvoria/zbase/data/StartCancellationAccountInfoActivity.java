/*
 * Parcelable holder for a phone string and a code string, paired with an ACTION constant.
 * writeToParcel writes phone then code, and the Parcel constructor reads them back in that same
 * order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注销账号确认页面跳转(手机验证码)
 */
public class StartCancellationAccountInfoActivity implements Parcelable{
    public static final String ACTION = "com.calvoria.setting.cancellationaccount.CancellationAccountInfoActivity";

    public String phone;
    public String code;

    public StartCancellationAccountInfoActivity(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
    /**
     * The read order must match writeToParcel. Both values are untagged strings, so swapping the
     * two reads would quietly put the phone in code and the code in phone.
     */
    public StartCancellationAccountInfoActivity(Parcel in) {
        phone = in.readString();
        code = in.readString();
    }

    public static final Creator<StartCancellationAccountInfoActivity> CREATOR = new Creator<StartCancellationAccountInfoActivity>() {
        @Override
        public StartCancellationAccountInfoActivity createFromParcel(Parcel in) {
            return new StartCancellationAccountInfoActivity(in);
        }

        @Override
        public StartCancellationAccountInfoActivity[] newArray(int size) {
            return new StartCancellationAccountInfoActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null phone or code is written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(code);
    }
}
