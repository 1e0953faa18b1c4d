/*
 * Packs a running group id, an activity id and an activity status into a Parcelable, alongside an
 * ACTION string naming an activity class path. The three ints travel in the order companyid,
 * notice_id, start_status, and the Parcel constructor reads them back in that same order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑团模块  活动列表
 */
public class StartRunGroupActiveListActivity implements Parcelable {

    // 跑团主体ID
    public int companyid;
    // 活动ID
    public int notice_id;
    // 活动状态
    public int start_status;

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.RunGroupActiveListActivity";

    /**
     * Only the group id is set here; notice_id and start_status stay 0 and are still written, so a
     * receiver reads 0 for both.
     */
    public StartRunGroupActiveListActivity(int companyid) {
        this.companyid = companyid;
    }

    public StartRunGroupActiveListActivity(int companyid, int notice_id, int start_status) {
        this.companyid = companyid;
        this.notice_id = notice_id;
        this.start_status = start_status;
    }

    public StartRunGroupActiveListActivity() {
    }

    public StartRunGroupActiveListActivity(Parcel in) {
        companyid = in.readInt();
        notice_id = in.readInt();
        start_status = in.readInt();
    }

    public static final Creator<StartRunGroupActiveListActivity> CREATOR = new Creator<StartRunGroupActiveListActivity>() {
        @Override
        public StartRunGroupActiveListActivity createFromParcel(Parcel in) {
            return new StartRunGroupActiveListActivity(in);
        }

        @Override
        public StartRunGroupActiveListActivity[] newArray(int size) {
            // Returns an array of the asked size with every slot null, as the Creator contract
            // needs.
            return new StartRunGroupActiveListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(companyid);
        parcel.writeInt(notice_id);
        parcel.writeInt(start_status);
    }

}
