/*
 * Carries source_from, clubType and club_id through a Parcel with an ACTION string, and its two
 * int constructors also post a LocationManYouEventBus on the default EventBus each time one is
 * called. The Parcel constructor and readFromParcel restore the three ints in write order without
 * posting anything, so only code that builds the object directly triggers the event.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.LocationManYouEventBus;

import org.greenrobot.eventbus.EventBus;

public class StartFindNewFriendActivity implements Parcelable {
    public static final String ACTION = "message.findfriend.FindNewFriendActivity";

    public int source_from;
    public int clubType;
    public int club_id;

    public static final Creator<StartFindNewFriendActivity> CREATOR = new Creator<StartFindNewFriendActivity>() {

        @Override
        public StartFindNewFriendActivity createFromParcel(Parcel source) {
            return new StartFindNewFriendActivity(source);
        }

        @Override
        public StartFindNewFriendActivity[] newArray(int size) {
            return new StartFindNewFriendActivity[size];
        }
    };

    /**
     * Posts the event as a side effect of construction; club_id and clubType stay 0.
     */
    public StartFindNewFriendActivity(int source_from) {
        this.source_from = source_from;
        EventBus.getDefault().post(new LocationManYouEventBus());
    }

    public void readFromParcel(Parcel parcel) {
        source_from = parcel.readInt();
        clubType = parcel.readInt();
        club_id = parcel.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(source_from);
        dest.writeInt(clubType);
        dest.writeInt(club_id);
    }

    /**
     * clubType is not taken here and stays 0, which is the value then written to the Parcel.
     */
    public StartFindNewFriendActivity(int source_from, int club_id) {
        this.source_from = source_from;
        this.club_id = club_id;
        EventBus.getDefault().post(new LocationManYouEventBus());
    }

    public StartFindNewFriendActivity(Parcel in) {
        source_from = in.readInt();
        clubType = in.readInt();
        club_id = in.readInt();
    }
}
