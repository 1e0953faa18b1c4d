/*
 * Holds a saved draft of a video post, with ids, text, audio, cover and video paths, filter
 * settings and a time, and passes it between components as a Parcelable. Almost every field is a
 * String, including topic_id, audio_id and privacy; only _id is an int and time is a long.
 * writeToParcel and the Parcel constructor must list all fifteen fields in the same order and with
 * the same types.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

//草稿箱
public class Draft implements Parcelable {

    public int _id;
    public String uid;
    public String title_text;
    public String topic_id;
    public String topic_text;
    public String audio_id;
    public String audio_path;
    public String privacy;
    public String cover;
    public String first_frame;//首帧
    public String original_video;
    public String generate_video;
    public String filter_json;
    public String project;
    /**
     * Because this is a long, it is written with writeLong and read with readLong. Reading it with
     * readInt would misread it and every field after it.
     */
    public long time;

    public Draft() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeString(this.uid);
        dest.writeString(this.title_text);
        dest.writeString(this.topic_id);
        dest.writeString(this.topic_text);
        dest.writeString(this.audio_id);
        dest.writeString(this.audio_path);
        dest.writeString(this.privacy);
        dest.writeString(this.cover);
        dest.writeString(this.first_frame);
        dest.writeString(this.original_video);
        dest.writeString(this.generate_video);
        dest.writeString(this.filter_json);
        dest.writeString(this.project);
        dest.writeLong(this.time);
    }

    /**
     * Mirrors writeToParcel field by field. A Draft built with the no-arg constructor instead has
     * _id 0, time 0 and null Strings.
     */
    public Draft(Parcel in) {
        this._id = in.readInt();
        this.uid = in.readString();
        this.title_text = in.readString();
        this.topic_id = in.readString();
        this.topic_text = in.readString();
        this.audio_id = in.readString();
        this.audio_path = in.readString();
        this.privacy = in.readString();
        this.cover = in.readString();
        this.first_frame = in.readString();
        this.original_video = in.readString();
        this.generate_video = in.readString();
        this.filter_json = in.readString();
        this.project = in.readString();
        this.time = in.readLong();
    }

    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel source) {
            return new Draft(source);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
