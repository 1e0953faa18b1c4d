/*
 * Holds one video post with its author, media links, counters and mentioned users, and flattens it
 * for Android Parcel transport. The fields are public but also have getters and setters, so both
 * access styles reach the same state. writeToParcel and the Parcel constructor handle all 29
 * fields in one shared order, and CREATOR hands that constructor to the framework. The nested
 * RemindUserBean follows the same pattern for each mentioned user, and its own CREATOR is what
 * lets the outer list be rebuilt.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailVideoBean implements Parcelable {

    public int id;
    public int uid;
    public String video_face;
    public String video_url;
    public String video_img;
    /**
     * The length is an int, and long_video_length holds the matching value for the long video.
     */
    public int video_length;
    public int power_level;
    public String content;
    public String position;
    public String long_video_url;
    public String long_video_img;
    public int long_video_length;
    /**
     * create_time is a String while update_time is an int, so the two timestamps cannot be
     * compared without a conversion.
     */
    public String create_time;
    public int update_time;
    public int audio_id;
    public int topic_id;
    public String topic_title;
    public String face;
    public String username;
    public String audio_url;
    /**
     * The counters from click_num through share_num are plain ints with setters. Changing one only
     * updates this local object.
     */
    public int click_num;
    public int review_num;
    public int like_num;
    public int share_num;
    public int like_status;

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    /**
     * Although it is declared after the like_status accessors, it is parcelled where writeToParcel
     * puts it, right after like_status.
     */
    public int review_hot;
    public String distance;
    /**
     * A null list stays null across a Parcel, because writeTypedList records a missing list and
     * createTypedArrayList returns null for it.
     */
    public List<RemindUserBean> remind_user;
    public int attention_status;

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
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

    public int getReview_hot() {
        return review_hot;
    }

    public void setReview_hot(int review_hot) {
        this.review_hot = review_hot;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getVideo_face() {
        return video_face;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public int getVideo_length() {
        return video_length;
    }

    public int getPower_level() {
        return power_level;
    }

    public String getContent() {
        return content;
    }

    public String getPosition() {
        return position;
    }

    public String getLong_video_url() {
        return long_video_url;
    }

    public String getLong_video_img() {
        return long_video_img;
    }

    public int getLong_video_length() {
        return long_video_length;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getFace() {
        return face;
    }

    public String getUsername() {
        return username;
    }

    public String getDistance() {
        return distance;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public List<RemindUserBean> getRemind_user() {
        return remind_user;
    }

    public void setRemind_user(List<RemindUserBean> remind_user) {
        this.remind_user = remind_user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo_face(String video_face) {
        this.video_face = video_face;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_length(int video_length) {
        this.video_length = video_length;
    }

    public void setPower_level(int power_level) {
        this.power_level = power_level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLong_video_url(String long_video_url) {
        this.long_video_url = long_video_url;
    }

    public void setLong_video_img(String long_video_img) {
        this.long_video_img = long_video_img;
    }

    public void setLong_video_length(int long_video_length) {
        this.long_video_length = long_video_length;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    /**
     * Leaves every int at 0 and every String and list at null until setters or direct field writes
     * fill them.
     */
    public DetailVideoBean() {

    }

    /**
     * Returning zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.video_face);
        dest.writeString(this.video_url);
        dest.writeString(this.video_img);
        dest.writeInt(this.video_length);
        dest.writeInt(this.power_level);
        dest.writeString(this.content);
        dest.writeString(this.position);
        dest.writeString(this.long_video_url);
        dest.writeString(this.long_video_img);
        dest.writeInt(this.long_video_length);
        dest.writeString(this.create_time);
        dest.writeInt(this.update_time);
        dest.writeInt(this.audio_id);
        dest.writeInt(this.topic_id);
        dest.writeString(this.topic_title);
        dest.writeString(this.face);
        dest.writeString(this.username);
        dest.writeInt(this.attention_status);
        dest.writeInt(this.click_num);
        dest.writeInt(this.review_num);
        dest.writeInt(this.like_num);
        dest.writeInt(this.share_num);
        dest.writeInt(this.like_status);
        dest.writeInt(this.review_hot);
        dest.writeString(this.distance);
        dest.writeString(this.audio_url);
        // Each element is written through its own writeToParcel, so RemindUserBean must keep
        // writing uid first and then username.
        dest.writeTypedList(this.remind_user);
    }

    /**
     * Reads the values back in the same order and with the same types that writeToParcel used. A
     * readInt where a String was written would misread everything after it in the Parcel.
     */
    public DetailVideoBean(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.video_face = in.readString();
        this.video_url = in.readString();
        this.video_img = in.readString();
        this.video_length = in.readInt();
        this.power_level = in.readInt();
        this.content = in.readString();
        this.position = in.readString();
        this.long_video_url = in.readString();
        this.long_video_img = in.readString();
        this.long_video_length = in.readInt();
        this.create_time = in.readString();
        this.update_time = in.readInt();
        this.audio_id = in.readInt();
        this.topic_id = in.readInt();
        this.topic_title = in.readString();
        this.face = in.readString();
        this.username = in.readString();
        this.attention_status = in.readInt();
        this.click_num = in.readInt();
        this.review_num = in.readInt();
        this.like_num = in.readInt();
        this.share_num = in.readInt();
        this.like_status = in.readInt();
        this.review_hot = in.readInt();
        this.distance = in.readString();
        this.audio_url = in.readString();
        // Uses RemindUserBean.CREATOR to rebuild each element, so that creator must stay in step
        // with RemindUserBean.writeToParcel.
        this.remind_user = in.createTypedArrayList(RemindUserBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR, so renaming it breaks unparcelling.
     */
    public static final Creator<DetailVideoBean> CREATOR = new Creator<DetailVideoBean>() {
        @Override
        public DetailVideoBean createFromParcel(Parcel source) {
            return new DetailVideoBean(source);
        }

        @Override
        public DetailVideoBean[] newArray(int size) {
            return new DetailVideoBean[size];
        }
    };

    /**
     * Holds one mentioned user as an id and a name, parcelled as an int followed by a String.
     */
    public static class RemindUserBean implements Parcelable {
        public int uid;
        public String username;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uid);
            dest.writeString(this.username);
        }

        public RemindUserBean() {
        }

        /**
         * Reads uid and then username, matching the order in writeToParcel.
         */
        public RemindUserBean(Parcel in) {
            this.uid = in.readInt();
            this.username = in.readString();
        }

        public static final Creator<RemindUserBean> CREATOR = new Creator<RemindUserBean>() {
            @Override
            public RemindUserBean createFromParcel(Parcel source) {
                return new RemindUserBean(source);
            }

            @Override
            public RemindUserBean[] newArray(int size) {
                return new RemindUserBean[size];
            }
        };
    }

}
