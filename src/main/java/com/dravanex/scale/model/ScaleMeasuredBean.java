/*
 * Pairs one BleScaleData with the BleUser it was measured for. Decoders build it through
 * buildMeasuredBean, and ScaleMeasureManager sends it as a Parcelable extra, either alone or
 * inside a list of stored readings.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A weighing with the user it was taken for.
 */
public class ScaleMeasuredBean implements Parcelable {

    private BleScaleData data;
    private BleUser user;

    public ScaleMeasuredBean() {
    }

    protected ScaleMeasuredBean(Parcel in) {
        // Each nested object is read with its own class loader, in the order writeToParcel wrote
        // them, data before user.
        data = in.readParcelable(BleScaleData.class.getClassLoader());
        user = in.readParcelable(BleUser.class.getClassLoader());
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            return new ScaleMeasuredBean(in);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };

    public BleScaleData getData() {
        return data;
    }

    public void setData(BleScaleData data) {
        this.data = data;
    }

    public BleUser getUser() {
        return user;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null, which reads back as null in the constructor above.
        dest.writeParcelable(data, flags);
        dest.writeParcelable(user, flags);
    }
}
