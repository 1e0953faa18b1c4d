/*
 * Carries the data for sharing a video: link, title, description, thumbnail, owner marker, state,
 * video id, local video path, an id and a share type. The full constructor sets every field, and
 * the empty one leaves strings null and ints 0. writeToParcel and the Parcel constructor
 * interleave strings and ints in one order, with videoPath placed between int fields. The reader
 * must therefore follow exactly the same sequence.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartShareVideoActivity implements Parcelable {
    /**
     * Two int constants, 0 and 1. bleongTo is a plain int that is stored and parcelled as given,
     * whatever its value.
     */
    public static final int IS_MINE=0;
    public static final int IS_OUTHER=1;
    public static final String ACTION="com.calvoria.will.share.ShareVideoActivity";
    public String shareUrl;
    public String title;
    public String desc;
    public String thumb;
    public int bleongTo;    /*所属于谁的*/
    public int id;
    public int state;    /*状态，待业待审核*/
    public int did;   /*视频id*/
    public String videoPath;
    public int shareType;

    public StartShareVideoActivity() {
    }

    /**
     * The arguments follow the Parcel write order, not the order in which the fields are declared.
     * As a result, id is the ninth argument, after videoPath, and shareType is the last. Mixing up
     * adjacent int arguments still compiles and silently stores the wrong values.
     */
    public StartShareVideoActivity(String shareUrl, String title, String desc, String thumb, int bleongTo, int state, int did, String videoPath, int id, int shareType) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.bleongTo = bleongTo;
        this.state = state;
        this.did = did;
        this.videoPath = videoPath;
        this.shareType = shareType;
        this.id = id;
    }

    public static final Creator<StartShareVideoActivity> CREATOR = new Creator<StartShareVideoActivity>() {
        @Override
        public StartShareVideoActivity createFromParcel(Parcel source) {
            return new StartShareVideoActivity(source);
        }

        @Override
        public StartShareVideoActivity[] newArray(int size) {
            return new StartShareVideoActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareUrl);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.thumb);
        dest.writeInt(this.bleongTo);
        dest.writeInt(this.state);
        dest.writeInt(this.did);
        dest.writeString(this.videoPath);
        dest.writeInt(this.id);
        dest.writeInt(this.shareType);
    }



    public StartShareVideoActivity(Parcel in) {
        this.shareUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.thumb = in.readString();
        this.bleongTo = in.readInt();
        this.state = in.readInt();
        this.did = in.readInt();
        this.videoPath = in.readString();
        this.id = in.readInt();
        this.shareType = in.readInt();
    }
}
