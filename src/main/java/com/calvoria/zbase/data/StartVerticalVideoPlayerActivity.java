/*
 * Carries parameters for a vertical video player as one Parcelable. It holds run media data, a run
 * summary, a friend list with a position and paging values, a single friend, and run type,
 * distance, time and an inside-run flag. Each of the three constructors fills a different subset
 * and leaves the rest at 0, false or null. All 15 fields are written and read in one fixed order,
 * and CREATOR calls the Parcel constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.FriendList;
import com.calvoria.zbase.bean.SendRunData;
import com.calvoria.zbase.bean.runmedia.RunMediaData;

import java.util.ArrayList;
import java.util.List;

public class StartVerticalVideoPlayerActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.home.train.video.VerticalVideoPlayerActivity";

    public RunMediaData runMediaData;
    public int runType;
    public float distance;
    public long time;
    public int videoType;
    public boolean isInsideRun;

    public List<FriendList.ListBean> friendLists;
    public int position;
    public FriendList.ListBean friend;
    public int sexType;
    public int cid;
    public int type;
    public int forResult;
    public int currentPage;

    public SendRunData sendRunData;


    /**
     * Sets only videoType, friend, runMediaData and sendRunData. friendLists stays null here, but
     * the Parcel constructor turns that into an empty list.
     */
    public StartVerticalVideoPlayerActivity(int videoType, FriendList.ListBean friend, RunMediaData runMediaData, SendRunData sendRunData) {
        this.runMediaData = runMediaData;
        this.friend = friend;
        this.videoType = videoType;
        this.sendRunData = sendRunData;
    }

    /**
     * Fills the media and run fields. position, sexType, cid, type, forResult and currentPage stay
     * 0, and friend and sendRunData stay null.
     */
    public StartVerticalVideoPlayerActivity(List<FriendList.ListBean> friendLists, RunMediaData runMediaData, int videoType, int runType, float distance, long time, boolean isInsideRun) {
        this.friendLists = friendLists;
        this.runMediaData = runMediaData;
        this.videoType = videoType;
        this.runType = runType;
        this.distance = distance;
        this.time = time;
        this.isInsideRun = isInsideRun;
    }

    /**
     * Fills the list, position and paging values. runMediaData, sendRunData and friend stay null,
     * runType, distance and time stay 0, and isInsideRun stays false.
     */
    public StartVerticalVideoPlayerActivity(List<FriendList.ListBean> friendLists, int position, int videoType, int sexType, int cid, int type, int forResult, int currentPage) {
        this.friendLists = friendLists;
        this.position = position;
        this.videoType = videoType;
        this.sexType = sexType;
        this.cid = cid;
        this.type = type;
        this.forResult = forResult;
        this.currentPage = currentPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.runMediaData, flags);
        dest.writeParcelable(this.sendRunData, flags);
        // writeList writes each element with writeValue, so every element must be a type
        // writeValue can handle. A null list is written as -1.
        dest.writeList(this.friendLists);
        dest.writeInt(this.position);
        dest.writeInt(this.videoType);
        dest.writeInt(this.sexType);
        dest.writeInt(this.cid);
        dest.writeInt(this.type);
        dest.writeInt(this.forResult);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.runType);
        dest.writeFloat(this.distance);
        dest.writeLong(this.time);
        // The flag goes out as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isInsideRun ? (byte) 1 : (byte) 0);
        // writeSerializable takes a Serializable, so FriendList.ListBean must implement it. The
        // single friend goes through Java serialization, while the list goes through writeList.
        dest.writeSerializable(this.friend);
    }

    public StartVerticalVideoPlayerActivity(Parcel in) {
        this.runMediaData = in.readParcelable(RunMediaData.class.getClassLoader());
        this.sendRunData = in.readParcelable(SendRunData.class.getClassLoader());
        // Reads into a fresh list. When -1 was written, readList adds nothing, so friendLists is
        // never null after unparceling even if it was null before.
        List<FriendList.ListBean> friendLists = new ArrayList<>();
        in.readList(friendLists, FriendList.ListBean.class.getClassLoader());
        this.friendLists = friendLists;
        this.position = in.readInt();
        this.videoType = in.readInt();
        this.sexType = in.readInt();
        this.cid = in.readInt();
        this.type = in.readInt();
        this.forResult = in.readInt();
        this.currentPage = in.readInt();
        this.runType = in.readInt();
        this.distance = in.readFloat();
        this.time = in.readLong();
        this.isInsideRun = in.readByte() != 0;
        this.friend = (FriendList.ListBean) in.readSerializable();
    }

    public static final Creator<StartVerticalVideoPlayerActivity> CREATOR = new Creator<StartVerticalVideoPlayerActivity>() {
        @Override
        public StartVerticalVideoPlayerActivity createFromParcel(Parcel source) {
            return new StartVerticalVideoPlayerActivity(source);
        }

        @Override
        public StartVerticalVideoPlayerActivity[] newArray(int size) {
            return new StartVerticalVideoPlayerActivity[size];
        }
    };
}
