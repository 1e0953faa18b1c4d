/*
 * Carries the arguments for launching the video player screen named by ACTION, packed as a
 * Parcelable so they can travel inside an Intent. Fields are written and read back in the fixed
 * order type, tid, mVideoPlayers. Each public constructor fills only some of the fields, and
 * CREATOR rebuilds an instance through the parcel constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class StartVideoPlayerActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.videoplayer.VideoPlayerActivity";
    public int type;
    public String tid;
    public List<VideoPlayer> mVideoPlayers;

    public StartVideoPlayerActivity(int type, List<VideoPlayer> videoPlayers) {
        this.type = type;
        this.mVideoPlayers = videoPlayers;
    }

    public StartVideoPlayerActivity(int type, String tid) {
        this.type = type;
        this.tid = tid;
    }

    public StartVideoPlayerActivity(Parcel in) {
        type = in.readInt();
        tid = in.readString();
        // readList appends into the list it is given, so an empty list must exist before the call
        // rather than leaving the field null.
        mVideoPlayers = new ArrayList<>();
        in.readList(mVideoPlayers, VideoPlayer.class.getClassLoader());
    }

    public static final Creator<StartVideoPlayerActivity> CREATOR = new Creator<StartVideoPlayerActivity>() {
        @Override
        public StartVideoPlayerActivity createFromParcel(Parcel in) {
            return new StartVideoPlayerActivity(in);
        }

        @Override
        public StartVideoPlayerActivity[] newArray(int size) {
            return new StartVideoPlayerActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(tid);
        dest.writeList(mVideoPlayers);
    }
}
