/*
 * Carries one organization id through a Parcel. writeToParcel writes it as a single int, and
 * CREATOR rebuilds an instance through the Parcel constructor, which hands off to readFromParcel
 * to read that int back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartOrganizationInfoActivity implements Parcelable {

    public static final String ACTION="com.calvoria.rungroup.organization.OrganizationInfoActivity";

    public int org_id;

    public StartOrganizationInfoActivity(int org_id) {
        this.org_id = org_id;
    }

    public static final Creator<StartOrganizationInfoActivity> CREATOR = new Creator<StartOrganizationInfoActivity>() {
        @Override
        public StartOrganizationInfoActivity createFromParcel(Parcel in) {
            return new StartOrganizationInfoActivity(in);
        }

        @Override
        public StartOrganizationInfoActivity[] newArray(int size) {
            return new StartOrganizationInfoActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the same single int that writeToParcel writes. It can also refill an existing instance
     * from a parcel positioned at that value.
     */
    public void readFromParcel(Parcel parcel){
        org_id=parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(org_id);
    }

    public StartOrganizationInfoActivity(Parcel parcel){
        readFromParcel(parcel);
    }
}
