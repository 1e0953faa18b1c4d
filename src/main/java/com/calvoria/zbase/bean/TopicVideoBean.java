/*
 * Models a topic page's header (author, follow and favourite flags, description) together with a
 * list of video posts, and lets the whole tree pass through an Android Parcel. Each level follows
 * the same pattern: writeToParcel writes the fields in a fixed order, a Parcel constructor reads
 * them in that same order, and a static CREATOR calls that constructor. The outer object writes
 * its posts with writeTypedList, and each ListBean does the same for its mentioned users, so
 * reading relies on every nested CREATOR. Because reading is positional, adding or moving a field
 * means editing both methods identically at every level.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 红人专栏
 */

public class TopicVideoBean implements Parcelable {


    private int user_num;           //当前话题用户发布了几次视频
    private int uid;
    private String username;
    private String face;
    private int attention_status;   //是否已关注这个账号 1是 2否
    private String description;        // 当前话题简介

    private int is_collection;           //是否收藏1是2否
    private String title;
    /**
     * A null list survives a parcel round trip as null, because writeTypedList writes a null
     * marker and createTypedArrayList returns null for it. An empty list comes back empty.
     */
    private List<ListBean> list;

    /**
     * Reads in the exact order writeToParcel writes: user_num, uid, username, face,
     * attention_status, description, is_collection, title, then the list.
     */
    public TopicVideoBean(Parcel in) {
        user_num = in.readInt();
        uid = in.readInt();
        username = in.readString();
        face = in.readString();
        attention_status = in.readInt();
        description = in.readString();
        is_collection = in.readInt();
        title = in.readString();
        // Each element is built through ListBean.CREATOR. This read must sit in the same position
        // as writeTypedList in writeToParcel, which is last.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a TopicVideoBean from a
     * Parcel.
     */
    public static final Creator<TopicVideoBean> CREATOR = new Creator<TopicVideoBean>() {
        @Override
        public TopicVideoBean createFromParcel(Parcel in) {
            return new TopicVideoBean(in);
        }

        @Override
        public TopicVideoBean[] newArray(int size) {
            // Returns an array of the given length that holds only nulls.
            return new TopicVideoBean[size];
        }
    };

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so a later parcel write sends whatever that list contains
     * at that moment.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * The no-argument constructor leaves the counts at 0 and the strings and list null.
     */
    public TopicVideoBean() {
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_num);
        dest.writeInt(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.face);
        dest.writeInt(this.attention_status);
        dest.writeString(this.description);
        dest.writeInt(this.is_collection);
        dest.writeString(this.title);
        // Each element is written by its own writeToParcel, so ListBean's layout is nested inside
        // this one and must also match on both sides.
        dest.writeTypedList(this.list);
    }

    /**
     * One video post in the list. It follows the same positional parcel contract, with the
     * mentioned users nested one level deeper.
     */
    public static class ListBean implements Parcelable {

        private int id;         //动态ID
        private int uid;
        private String video_face;
        private String video_url;
        private String video_img;
        private int video_length;
        private int status;
        private int power_level;
        private String content;     //动态描述
        private String position;
        private String long_video_url;
        private String long_video_img;
        private int long_video_length;
        private String create_time;
        private int update_time;
        private int audio_id;
        private int topic_id;       //话题ID
        private String topic_title;     //话题标题
        private String face;        //用户头像
        private String username;
        private int click_num;      //点击数量
        private int review_num;     //评论数量
        private int like_num;       //点赞数量
        private int like_status;    //是否点赞过 1是 2否
        private String audio_url;
        private int recommend_audio;
        private int recommend_topic;
        private int attention_status;   //是否关注过这个用户  1是  2否
        private int review_hot;

        /**
         * Follows writeToParcel's order, not the field declarations. attention_status comes right
         * after username, share_num comes between like_num and like_status, and remind_user sits
         * among the ints instead of at the end.
         */
        public ListBean(Parcel in) {
            id = in.readInt();
            uid = in.readInt();
            video_face = in.readString();
            video_url = in.readString();
            video_img = in.readString();
            video_length = in.readInt();
            status = in.readInt();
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
            // This position matches the write of attention_status, which comes before the counters
            // even though the field is declared after them.
            attention_status = in.readInt();
            click_num = in.readInt();
            review_num = in.readInt();
            like_num = in.readInt();
            // share_num is declared further down the class, but it is read here, between like_num
            // and like_status, because that is where it is written.
            share_num = in.readInt();
            like_status = in.readInt();
            review_hot = in.readInt();
            // The list is built with RemindUserBean.CREATOR. A null list written earlier comes
            // back null, and an empty one comes back empty.
            remind_user = in.createTypedArrayList(RemindUserBean.CREATOR);
            // The values after the nested list line up only if RemindUserBean reads exactly what
            // it wrote. Any mismatch there shifts audio_url and the two ints that follow.
            audio_url = in.readString();
            recommend_audio = in.readInt();
            recommend_topic = in.readInt();
        }

        /**
         * Android uses this when it rebuilds ListBean elements, both through the outer
         * createTypedArrayList and directly.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the given length that holds only nulls.
                return new ListBean[size];
            }
        };

        public int getReview_hot() {
            return review_hot;
        }

        public void setReview_hot(int review_hot) {
            this.review_hot = review_hot;
        }

        /**
         * share_num and remind_user are declared below these accessors. The position of a field in
         * the source has no effect on the parcel layout, which only the read and write methods
         * fix.
         */
        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        /**
         * This field is part of the parcel layout even though it is declared after several
         * methods.
         */
        private int share_num;

        private List<RemindUserBean> remind_user;//@的用户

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getLike_status() {
            return like_status;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public int getRecommend_audio() {
            return recommend_audio;
        }

        public void setRecommend_audio(int recommend_audio) {
            this.recommend_audio = recommend_audio;
        }

        public int getRecommend_topic() {
            return recommend_topic;
        }

        public void setRecommend_topic(int recommend_topic) {
            this.recommend_topic = recommend_topic;
        }


        public int getAttention_status() {
            return attention_status;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        /**
         * Returns the held list itself, so edits made through it change this post.
         */
        public List<RemindUserBean> getRemind_user() {
            return remind_user;
        }

        public void setRemind_user(List<RemindUserBean> remind_user) {
            this.remind_user = remind_user;
        }

        /**
         * Leaves remind_user null and every count at 0.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // 0 means that no file descriptors are written.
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
            dest.writeInt(this.status);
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
            // Each mentioned user is written by RemindUserBean.writeToParcel as uid and then
            // username.
            dest.writeTypedList(this.remind_user);
            dest.writeString(this.audio_url);
            dest.writeInt(this.recommend_audio);
            dest.writeInt(this.recommend_topic);
        }

        /**
         * A mentioned user, reduced to an id and a name. Its two-value layout is embedded inside
         * every ListBean parcel.
         */
        public static class RemindUserBean implements Parcelable {

            private int uid;
            private String username;

            /**
             * Reads uid and then username, the same order that writeToParcel uses below.
             */
            public RemindUserBean(Parcel in) {
                uid = in.readInt();
                username = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(uid);
                dest.writeString(username);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ListBean uses this to rebuild its remind_user list.
             */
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
             * Leaves uid at 0 and username null.
             */
            public RemindUserBean() {
            }

        }
    }
}
