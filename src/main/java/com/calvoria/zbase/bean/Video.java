/*
 * Carries one video entry between Android components as a Parcel: its media links, author, topic,
 * counters and a list of mentioned users. writeToParcel writes every field in a fixed order, and
 * the Video(Parcel) constructor reads them back in that same order. CREATOR is the entry point the
 * framework calls to rebuild instances and arrays. The nested RemindUserBean uses the same scheme
 * for its two fields, and the list of them is written and read as a typed list through its own
 * CREATOR. The getters and setters only read or assign fields.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Single result of hot video
 */
public class Video implements Parcelable {

    public int id;
    public int uid;
    public String video_face;
    public String video_url;
    public String video_img;
    /**
     * video_length and long_video_length are ints, while the matching urls and images are strings.
     * Each field must use the same Parcel type on the write side and the read side.
     */
    public int video_length;
    public int power_level;
    public String content;
    public String position;
    public String long_video_url;
    public String long_video_img;
    public int long_video_length;
    /**
     * create_time is a String but update_time is an int, so they go through writeString and
     * writeInt respectively. Changing either type means changing both its write and its read.
     */
    public String create_time;
    public int update_time;
    public int audio_id;
    public int topic_id;
    public String topic_title;
    public String face;
    public String username;
    public int attention_status;
    public int click_num;
    public int review_num;
    public int like_num;
    public int share_num;
    public int like_status;
    public int review_hot;
    /**
     * distance is kept as a String, so it is parcelled as text, not as a number.
     */
    public String distance;
    public String audio_url;
    /**
     * May be null. The typed-list calls used in parcelling carry null back as null and an empty
     * list back as an empty list.
     */
    public List<RemindUserBean> remind_user;

    /**
     * The no-argument constructor leaves the strings and the list null and the ints at 0.
     */
    public Video() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them, since a Parcel has no
     * field names. An added, dropped or reordered read makes every later value come from the wrong
     * slot.
     */
    public Video(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        video_face = in.readString();
        video_url = in.readString();
        video_img = in.readString();
        video_length = in.readInt();
        power_level = in.readInt();
        content = in.readString();
        position = in.readString();
        long_video_url = in.readString();
        long_video_img = in.readString();
        long_video_length = in.readInt();
        create_time = in.readString();
        update_time = in.readInt();
        audio_id = in.readInt();
        topic_id = in.readInt();
        topic_title = in.readString();
        face = in.readString();
        username = in.readString();
        attention_status = in.readInt();
        click_num = in.readInt();
        review_num = in.readInt();
        like_num = in.readInt();
        share_num = in.readInt();
        like_status = in.readInt();
        review_hot = in.readInt();
        distance = in.readString();
        audio_url = in.readString();
        // Rebuilds the list with RemindUserBean.CREATOR, pairing with writeTypedList at the end of
        // writeToParcel. It must stay the last read because that list is the last write.
        remind_user = in.createTypedArrayList(RemindUserBean.CREATOR);
    }

    /**
     * Lets the Android framework build Video objects and arrays from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public int getAttention_status() {
        return attention_status;
    }

    /**
     * Setters assign without checks, so setAttention_status(5) stores 5 as it is.
     */
    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVideo_face() {
        return video_face;
    }

    public void setVideo_face(String video_face) {
        this.video_face = video_face;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public int getVideo_length() {
        return video_length;
    }

    public void setVideo_length(int video_length) {
        this.video_length = video_length;
    }

    public int getPower_level() {
        return power_level;
    }

    public void setPower_level(int power_level) {
        this.power_level = power_level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLong_video_url() {
        return long_video_url;
    }

    public void setLong_video_url(String long_video_url) {
        this.long_video_url = long_video_url;
    }

    public String getLong_video_img() {
        return long_video_img;
    }

    public void setLong_video_img(String long_video_img) {
        this.long_video_img = long_video_img;
    }

    public int getLong_video_length() {
        return long_video_length;
    }

    public void setLong_video_length(int long_video_length) {
        this.long_video_length = long_video_length;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getReview_hot() {
        return review_hot;
    }

    public void setReview_hot(int review_hot) {
        this.review_hot = review_hot;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public List<RemindUserBean> getRemind_user() {
        return remind_user;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getRemind_user.
     */
    public void setRemind_user(List<RemindUserBean> remind_user) {
        this.remind_user = remind_user;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(video_face);
        dest.writeString(video_url);
        dest.writeString(video_img);
        dest.writeInt(video_length);
        dest.writeInt(power_level);
        dest.writeString(content);
        dest.writeString(position);
        dest.writeString(long_video_url);
        dest.writeString(long_video_img);
        dest.writeInt(long_video_length);
        dest.writeString(create_time);
        dest.writeInt(update_time);
        dest.writeInt(audio_id);
        dest.writeInt(topic_id);
        dest.writeString(topic_title);
        dest.writeString(face);
        dest.writeString(username);
        dest.writeInt(attention_status);
        dest.writeInt(click_num);
        dest.writeInt(review_num);
        dest.writeInt(like_num);
        dest.writeInt(share_num);
        dest.writeInt(like_status);
        dest.writeInt(review_hot);
        dest.writeString(distance);
        dest.writeString(audio_url);
        // Writes the list size followed by each element through RemindUserBean.writeToParcel, or a
        // null marker when remind_user is null.
        dest.writeTypedList(remind_user);
    }

    /**
     * Holds the uid and username of one entry in remind_user, and parcels uid then username.
     */
    public static class RemindUserBean implements Parcelable {

        public int uid;
        public String username;

        /**
         * Must read uid before username to match writeToParcel below.
         */
        public RemindUserBean(Parcel in) {
            uid = in.readInt();
            username = in.readString();
        }

        public static final Creator<RemindUserBean> CREATOR = new Creator<RemindUserBean>() {
            @Override
            public RemindUserBean createFromParcel(Parcel in) {
                return new RemindUserBean(in);
            }

            @Override
            public RemindUserBean[] newArray(int size) {
                return new RemindUserBean[size];
            }
        };

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * The no-argument constructor leaves uid at 0 and username null.
         */
        public RemindUserBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeString(username);
        }
    }
}
