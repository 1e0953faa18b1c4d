/*
 * Parcelable launch argument for a training count screen. It carries a from code and an
 * AddAISportData that is parcelled inside it.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.AddAISportData;

public class StartAITrainCountActivity implements Parcelable {
    public StartAITrainCountActivity(int from, AddAISportData addAISportData) {
        this.from = from;
        mAddAISportData = addAISportData;
    }

    /**
     * from 1-我的-AI训练  2-AI课程
     */
    public int from ;

    public AddAISportData mAddAISportData;

    public static final String ACTION = "com.calvoria.ai.AITrainCountActivity";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.from);
        // writeParcelable writes the nested object's class name before its data, so the object can
        // be restored as its own Parcelable.
        dest.writeParcelable(this.mAddAISportData, flags);
    }

    public StartAITrainCountActivity(Parcel in) {
        this.from = in.readInt();
        // Reads from first, to match the write order. It passes AddAISportData's class loader so
        // the nested type can be found.
        this.mAddAISportData = in.readParcelable(AddAISportData.class.getClassLoader());
    }

    public static final Creator<StartAITrainCountActivity> CREATOR = new Creator<StartAITrainCountActivity>() {
        @Override
        public StartAITrainCountActivity createFromParcel(Parcel source) {
            return new StartAITrainCountActivity(source);
        }

        @Override
        public StartAITrainCountActivity[] newArray(int size) {
            return new StartAITrainCountActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
