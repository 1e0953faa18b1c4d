/*
 * Mutable data holder for a set of video items plus header values, with a nested item type that in
 * turn nests a small user type. All three types implement Parcelable, so the whole tree can be
 * flattened into an Android Parcel and rebuilt. Each level writes its fields in a fixed sequence
 * in writeToParcel and reads them back in the same sequence in its Parcel constructor, which is
 * reached through its static CREATOR. The outer bean writes its items with writeList, and each
 * item writes its users with writeTypedList, so rebuilding one outer bean rebuilds every item and
 * every user below it.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SameVideoBean implements Parcelable {

    private int user_num;
    private String username;
    private String face;
    private String title;
    private int is_collection;
    private String audio_url;
    private int attention_status;
    /**
     * Items attached to this bean. After the bean is rebuilt from a Parcel this list is never
     * null, because the Parcel constructor creates it before filling it.
     */
    private List<ListBean> list;

    public int getAttention_status() {
        return attention_status;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getFace() {
        return face;
    }

    public int getIs_collection() {
        return is_collection;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean. It is null
     * on a bean built with the no-arg constructor until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_num() {
        return user_num;
    }

    public String getUsername() {
        return username;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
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
        // Parcel values carry no names and are read back purely by position, so these eight writes
        // must match the eight reads in the Parcel constructor one for one. For example, adding
        // writeInt(x) after title without a matching read would put x into is_collection and shift
        // every later field by one value.
        dest.writeInt(this.user_num);
        dest.writeString(this.username);
        dest.writeString(this.face);
        dest.writeString(this.title);
        dest.writeInt(this.is_collection);
        dest.writeString(this.audio_url);
        dest.writeInt(this.attention_status);
        // writeList tags each element with its type. The matching readList then finds ListBean's
        // static CREATOR and builds each item through it, which is why ListBean needs that field.
        dest.writeList(this.list);
    }

    /**
     * No-arg form for building a bean field by field through the setters; list stays null here.
     */
    public SameVideoBean() {
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel, reading each value in the same
     * sequence and with the same primitive type as it was written.
     */
    public SameVideoBean(Parcel in) {
        this.user_num = in.readInt();
        this.username = in.readString();
        this.face = in.readString();
        this.title = in.readString();
        this.is_collection = in.readInt();
        this.audio_url = in.readString();
        this.attention_status = in.readInt();
        // readList adds into an existing list rather than returning one, so the list must exist
        // first. A fresh ArrayList also means any previous contents cannot leak in.
        this.list = new ArrayList<ListBean>();
        // ListBean's class loader is passed so that readList can resolve the item type named in
        // the Parcel.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android requires this public static CREATOR for unparcelling. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an empty typed array of the requested
     * size.
     */
    public static final Parcelable.Creator<SameVideoBean> CREATOR = new Parcelable.Creator<SameVideoBean>() {
        @Override
        public SameVideoBean createFromParcel(Parcel source) {
            return new SameVideoBean(source);
        }

        @Override
        public SameVideoBean[] newArray(int size) {
            return new SameVideoBean[size];
        }
    };

    /**
     * One item in the outer bean's list. It holds thirty fields (ints and strings plus a list of
     * RemindUserBean) and parcels them the same positional way as the outer bean.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int uid;
        private String video_face;
        private String video_url;
        private String video_img;
        private int video_length;
        private int status;
        private int power_level;
        private String content;
        private String position;
        private String long_video_url;
        private String long_video_img;
        private int long_video_length;
        private String create_time;
        private int update_time;
        private int audio_id;
        private int topic_id;
        private String topic_title;
        private String face;
        private String username;
        private int attention_status;
        private int click_num;
        private int review_num;
        private int like_num;
        private int share_num;
        private int like_status;
        private int review_hot;
        private int recommend_audio;
        private int recommend_topic;
        /**
         * Written with writeTypedList and read with createTypedArrayList, so a null list comes
         * back as null and a non-null list comes back as a new ArrayList.
         */
        private List<RemindUserBean> remind_user;

        public int getAttention_status() {
            return attention_status;
        }

        public int getAudio_id() {
            return audio_id;
        }

        public int getClick_num() {
            return click_num;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFace() {
            return face;
        }

        public int getId() {
            return id;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getLike_status() {
            return like_status;
        }

        public String getLong_video_img() {
            return long_video_img;
        }

        public int getLong_video_length() {
            return long_video_length;
        }

        public String getLong_video_url() {
            return long_video_url;
        }

        public String getPosition() {
            return position;
        }

        public int getPower_level() {
            return power_level;
        }

        public int getRecommend_audio() {
            return recommend_audio;
        }

        public int getRecommend_topic() {
            return recommend_topic;
        }

        /**
         * Returns the stored list reference; it may be null both before any set and after
         * unparcelling a null list.
         */
        public List<RemindUserBean> getRemind_user() {
            return remind_user;
        }

        public int getReview_hot() {
            return review_hot;
        }

        public int getReview_num() {
            return review_num;
        }

        public int getShare_num() {
            return share_num;
        }

        public int getStatus() {
            return status;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public int getUid() {
            return uid;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getUsername() {
            return username;
        }

        public String getVideo_face() {
            return video_face;
        }

        public String getVideo_img() {
            return video_img;
        }

        public int getVideo_length() {
            return video_length;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }

        public void setLong_video_img(String long_video_img) {
            this.long_video_img = long_video_img;
        }

        public void setLong_video_length(int long_video_length) {
            this.long_video_length = long_video_length;
        }

        public void setLong_video_url(String long_video_url) {
            this.long_video_url = long_video_url;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPower_level(int power_level) {
            this.power_level = power_level;
        }

        public void setRecommend_audio(int recommend_audio) {
            this.recommend_audio = recommend_audio;
        }

        public void setRecommend_topic(int recommend_topic) {
            this.recommend_topic = recommend_topic;
        }

        public void setRemind_user(List<RemindUserBean> remind_user) {
            this.remind_user = remind_user;
        }

        public void setReview_hot(int review_hot) {
            this.review_hot = review_hot;
        }

        public void setReview_num(int review_num) {
            this.review_num = review_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVideo_face(String video_face) {
            this.video_face = video_face;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setVideo_length(int video_length) {
            this.video_length = video_length;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twenty-nine scalar fields and then the user list. Any field added, removed or
            // reordered here must be changed at the same position in the Parcel constructor below.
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
            dest.writeInt(this.recommend_audio);
            dest.writeInt(this.recommend_topic);
            // writeTypedList calls each element's own writeToParcel without writing its class
            // name. It must therefore be read with createTypedArrayList and the element's CREATOR,
            // not with readList.
            dest.writeTypedList(this.remind_user);
        }

        public ListBean() {
        }

        /**
         * Reads in exactly the sequence of writeToParcel. Each readInt and readString must line up
         * with a writeInt or writeString at the same position.
         */
        public ListBean(Parcel in) {
            this.id = in.readInt();
            this.uid = in.readInt();
            this.video_face = in.readString();
            this.video_url = in.readString();
            this.video_img = in.readString();
            this.video_length = in.readInt();
            this.status = in.readInt();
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
            this.recommend_audio = in.readInt();
            this.recommend_topic = in.readInt();
            // Uses RemindUserBean.CREATOR to rebuild each element written by writeTypedList. A
            // length marker written for a null list makes this return null instead of an empty
            // list.
            this.remind_user = in.createTypedArrayList(RemindUserBean.CREATOR);
        }

        /**
         * Found by reflection when the outer bean's readList rebuilds items, and usable directly
         * by any code that unparcels a single ListBean.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * A uid and username pair attached to an item. It is parcelled without a class name
         * because its parent uses the typed list calls.
         */
        public static class RemindUserBean implements Parcelable {

            private int uid;
            private String username;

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
                // Two values only; the Parcel constructor reads the int first and then the string,
                // in this order.
                dest.writeInt(this.uid);
                dest.writeString(this.username);
            }

            public RemindUserBean() {
            }

            public RemindUserBean(Parcel in) {
                this.uid = in.readInt();
                this.username = in.readString();
            }

            /**
             * Passed explicitly to createTypedArrayList in ListBean's Parcel constructor to
             * rebuild each element.
             */
            public static final Parcelable.Creator<RemindUserBean> CREATOR = new Parcelable.Creator<RemindUserBean>() {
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
}
