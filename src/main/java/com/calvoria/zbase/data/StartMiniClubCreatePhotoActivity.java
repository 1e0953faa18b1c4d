/*
 * Carries three int ids, a name and a list of ClubPhotoImgBean through a Parcel. writeToParcel
 * emits the fields in a fixed order: three ints, then the string, then the list. Both the Parcel
 * constructor and readFromParcel consume them in that same order, so all three methods must change
 * together.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.ClubPhotoImgBean;

import java.util.List;

public class StartMiniClubCreatePhotoActivity implements Parcelable {
    /**
     * Static, so it is never written to the parcel and does not travel with an instance.
     */
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubCreatePhotoActivity";

    //必传值
    public int activity_id;
    public int club_id;
    public int id;
    public String name;

    /**
     * A null list survives the round trip as null: writeTypedList records a -1 length, and
     * createTypedArrayList turns that back into null.
     */
    public List<ClubPhotoImgBean> img_list;
    public StartMiniClubCreatePhotoActivity(int activity_id, int club_id, int id, String name, List<ClubPhotoImgBean> img_list) {
        this.activity_id = activity_id;
        this.club_id = club_id;
        this.id = id;
        this.name = name;
        this.img_list = img_list;
    }

    public StartMiniClubCreatePhotoActivity(Parcel in) {
        activity_id = in.readInt();
        club_id = in.readInt();
        id = in.readInt();
        name = in.readString();
        // Each element is rebuilt through ClubPhotoImgBean.CREATOR, so that bean's own read order
        // decides whether this list decodes correctly.
        img_list = in.createTypedArrayList(ClubPhotoImgBean.CREATOR);
    }

    public static final Creator<StartMiniClubCreatePhotoActivity> CREATOR = new Creator<StartMiniClubCreatePhotoActivity>() {
        @Override
        public StartMiniClubCreatePhotoActivity createFromParcel(Parcel in) {
            return new StartMiniClubCreatePhotoActivity(in);
        }

        @Override
        public StartMiniClubCreatePhotoActivity[] newArray(int size) {
            return new StartMiniClubCreatePhotoActivity[size];
        }
    };

    /**
     * Repeats the constructor's reads to refill an existing instance, overwriting every field
     * including img_list.
     */
    public void readFromParcel(Parcel in) {
        activity_id = in.readInt();
        club_id = in.readInt();
        id = in.readInt();
        name = in.readString();
        img_list = in.createTypedArrayList(ClubPhotoImgBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activity_id);
        dest.writeInt(club_id);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(img_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
