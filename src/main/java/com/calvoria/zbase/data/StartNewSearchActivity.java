/*
 * Parcels a single searchType int. The two constants name the accepted values, and writeToParcel
 * and the Parcel constructor carry that one int.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartNewSearchActivity  implements Parcelable {
    public static final String ACTION = "com.calvoria.search.newsearch.NewSearchActivity";

    public static final int SEARCH_USER_TOPIC = 1;
    public static final int SEARCH_USER = 2;

    //1搜索用户和话题 2仅搜索用户

    public int searchType;

    /**
     * No range check is made: a value other than SEARCH_USER_TOPIC or SEARCH_USER is stored and
     * parcelled unchanged.
     */
    public StartNewSearchActivity(int searchType){
        this.searchType =searchType;
    }

    public StartNewSearchActivity(Parcel in) {
        searchType = in.readInt();
    }

    public static final Creator<StartNewSearchActivity> CREATOR = new Creator<StartNewSearchActivity>() {
        @Override
        public StartNewSearchActivity createFromParcel(Parcel in) {
            return new StartNewSearchActivity(in);
        }

        @Override
        public StartNewSearchActivity[] newArray(int size) {
            return new StartNewSearchActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sole write, matching the single readInt in the Parcel constructor.
        dest.writeInt(searchType);
    }
}
