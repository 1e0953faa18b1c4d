/*
 * Bundles a type, two ids, a title, a uid and a url into one Parcelable, next to a fixed ACTION
 * string. writeToParcel and the Parcel constructor handle the six fields in the same order.
 * CREATOR routes all unparceling through that constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartTopicVideoActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.find.topic.TopicVideoActivity";

    /**
     * These are plain int values for type; nothing in this class checks that type holds one of
     * them.
     */
    public static final int TYPE_TOPIC = 7;
    public static final int TYPE_SAME = 8;

    public int type;
    public int sameId;
    public int topicId;
    public String title;
    public int uid;
    public String url;

    public StartTopicVideoActivity(int type, int sameId, int topicId, String title, int uid, String url) {
        this.type = type;
        this.sameId = sameId;
        this.topicId = topicId;
        this.title = title;
        this.uid = uid;
        this.url = url;
    }

    /**
     * This constructor leaves sameId and uid at 0 and title and url null. writeString accepts null
     * and readString returns it as null, so such an object still round-trips.
     */
    public StartTopicVideoActivity(int type, int topicId) {
        this.type = type;
        this.topicId = topicId;
    }

    public StartTopicVideoActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match the reads in the Parcel
        // constructor one for one.
        dest.writeInt(this.type);
        dest.writeInt(this.sameId);
        dest.writeInt(this.topicId);
        dest.writeString(this.title);
        dest.writeInt(this.uid);
        dest.writeString(this.url);
    }

    public StartTopicVideoActivity(Parcel in) {
        this.type = in.readInt();
        this.sameId = in.readInt();
        this.topicId = in.readInt();
        this.title = in.readString();
        this.uid = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<StartTopicVideoActivity> CREATOR = new Creator<StartTopicVideoActivity>() {
        @Override
        public StartTopicVideoActivity createFromParcel(Parcel source) {
            return new StartTopicVideoActivity(source);
        }

        @Override
        public StartTopicVideoActivity[] newArray(int size) {
            return new StartTopicVideoActivity[size];
        }
    };
}
