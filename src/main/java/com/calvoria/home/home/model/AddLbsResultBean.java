/*
 * Carries one integer result and implements Parcelable, so it can be put into an Intent or a
 * Bundle.
 */
package com.calvoria.home.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class AddLbsResultBean implements BaseBean, Parcelable {

    private int res;

    public AddLbsResultBean(){

    }

    public int getRes() {
        return res;
    }

    public void setRes(int res){
        this.res = res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only res, as a single int. The Parcel constructor must read values in
        // the same order they are written here.
        dest.writeInt(this.res);
    }

    public AddLbsResultBean(Parcel in){
        this.res = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and to make
     * typed arrays for lists of them.
     */
    public static final Creator<AddLbsResultBean> CREATOR
            = new Creator<AddLbsResultBean>() {
        public AddLbsResultBean createFromParcel(Parcel source) {
            return new AddLbsResultBean(source);
        }

        public AddLbsResultBean[] newArray(int size) {
            return new AddLbsResultBean[size];
        }
    };
}
