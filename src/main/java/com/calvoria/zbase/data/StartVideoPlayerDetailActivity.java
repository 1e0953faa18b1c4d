/*
 * Bundles a list of videos with position, page, uid and videoType for opening the video detail
 * screen named by ACTION. The typed list is written first and the four ints follow in the order
 * position, page, videoType, uid. The parcel constructor must read them in exactly that order, or
 * values land in the wrong fields.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.Video;

import java.util.List;

public class StartVideoPlayerDetailActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.find.videodetail.VideoPlayerDetailActivity";
    public List<Video> videos;
    public int position, page, uid, videoType;

    /**
     * videoType comes before uid in this signature, which matches the parcel order rather than the
     * field declaration order.
     */
    public StartVideoPlayerDetailActivity(List<Video> videos, int position, int page, int videoType, int uid) {
        this.videos = videos;
        this.position = position;
        this.page = page;
        this.uid = uid;
        this.videoType = videoType;
    }

    public StartVideoPlayerDetailActivity(Parcel in) {
        // createTypedArrayList rebuilds each element with Video.CREATOR, pairing with
        // writeTypedList in writeToParcel.
        videos = in.createTypedArrayList(Video.CREATOR);
        position = in.readInt();
        page = in.readInt();
        videoType = in.readInt();
        uid = in.readInt();
    }

    public static final Creator<StartVideoPlayerDetailActivity> CREATOR = new Creator<StartVideoPlayerDetailActivity>() {
        @Override
        public StartVideoPlayerDetailActivity createFromParcel(Parcel in) {
            return new StartVideoPlayerDetailActivity(in);
        }

        @Override
        public StartVideoPlayerDetailActivity[] newArray(int size) {
            return new StartVideoPlayerDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(videos);
        dest.writeInt(position);
        dest.writeInt(page);
        dest.writeInt(videoType);
        dest.writeInt(uid);
    }
}
