/*
 * Carries one page of video entries plus a total count and a like count, and lets the whole tree
 * travel as an Android Parcel. Three nested levels each implement Parcelable. The page writes its
 * list through writeTypedList, which hands each ListBean to that entry's writeToParcel, and each
 * ListBean does the same for its RemindUserBean list. Reading runs the same path in reverse
 * through each level's CREATOR and Parcel constructor, so at every level the write order and the
 * read order must stay identical. Getters and setters store and return references directly, with
 * no copying or checks.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePageVideoListBean implements Parcelable {

    /**
     * Set only through setTotal or the Parcel constructor, and nothing ties it to the size of
     * list: a page holding two entries can still report a total of 50.
     */
    private int total;
    private int likenum;
    /**
     * May be null or empty. For null, writeTypedList writes a length of -1 and
     * createTypedArrayList turns that back into null, so a null list stays null after a round trip
     * and an empty list stays empty.
     */
    private List<ListBean> list;

    public int getLikenum() {
        return likenum;
    }

    /**
     * Returns the held list itself, so adding or removing entries through the result changes this
     * bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns 0 because no field, at any nesting level, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total, then the list, then likenum, which differs from declaration order, and the
     * Parcel constructor reads in exactly this order. For total 5, two entries and likenum 3, the
     * parcel holds 5, then the list's length and both entries, then 3, and reading back restores
     * the same three values. Moving one write without moving the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
        dest.writeInt(this.likenum);
    }

    /**
     * Leaves total and likenum at 0 and list null until the setters run.
     */
    public HomePageVideoListBean() {
    }

    /**
     * Expects a Parcel positioned at data written by writeToParcel; any other layout fills the
     * fields with misread values.
     */
    public HomePageVideoListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
        this.likenum = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR so the Android framework can rebuild instances
     * from a Parcel; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<HomePageVideoListBean> CREATOR = new Parcelable.Creator<HomePageVideoListBean>() {
        @Override
        public HomePageVideoListBean createFromParcel(Parcel source) {
            return new HomePageVideoListBean(source);
        }

        @Override
        public HomePageVideoListBean[] newArray(int size) {
            return new HomePageVideoListBean[size];
        }
    };

    /**
     * One video entry with 29 int and String fields plus a list of RemindUserBean records,
     * flattened into a Parcel in a fixed sequence that its writeToParcel and Parcel constructor
     * share.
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
        private int review_hot;
        private int like_status;
        private int weight;
        /**
         * Written last and read last through RemindUserBean.CREATOR; a null list survives a round
         * trip the same way the outer list does.
         */
        private List<RemindUserBean> remind_user;

        public int getAttention_status() {
            return attention_status;
        }

        public int getAudio_id() {
            return audio_id;
        }

        /**
         * Reads audio_url, which is declared further down after the setters; where it is declared
         * has no effect on the parcel layout.
         */
        public String getAudio_url() {
            return audio_url;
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

        public int getWeight() {
            return weight;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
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

        public void setWeight(int weight) {
            this.weight = weight;
        }



        /**
         * Serialized between audio_id and topic_id, because the order of calls in writeToParcel
         * and the Parcel constructor decides the layout, not where the field is declared.
         */
        private String audio_url;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each writeInt must be matched by a readInt, and each writeString by a readString, at the
         * same position in ListBean(Parcel). Reading a String where an int was written misaligns
         * every later field, including the remind_user list. writeString accepts null, and
         * readString hands it back as null.
         */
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
            dest.writeString(this.audio_url);
            dest.writeInt(this.topic_id);
            dest.writeString(this.topic_title);
            dest.writeString(this.face);
            dest.writeString(this.username);
            dest.writeInt(this.attention_status);
            dest.writeInt(this.click_num);
            dest.writeInt(this.review_num);
            dest.writeInt(this.like_num);
            dest.writeInt(this.share_num);
            dest.writeInt(this.review_hot);
            dest.writeInt(this.like_status);
            dest.writeInt(this.weight);
            dest.writeTypedList(this.remind_user);
        }

        /**
         * Leaves every int at 0 and every String and remind_user null.
         */
        public ListBean() {
        }

        /**
         * Mirrors writeToParcel call for call. A new field needs its write and its read added at
         * the same position in both methods, or parcels written by one side no longer decode on
         * the other.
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
            this.audio_url = in.readString();
            this.topic_id = in.readInt();
            this.topic_title = in.readString();
            this.face = in.readString();
            this.username = in.readString();
            this.attention_status = in.readInt();
            this.click_num = in.readInt();
            this.review_num = in.readInt();
            this.like_num = in.readInt();
            this.share_num = in.readInt();
            this.review_hot = in.readInt();
            this.like_status = in.readInt();
            this.weight = in.readInt();
            this.remind_user = in.createTypedArrayList(RemindUserBean.CREATOR);
        }

        /**
         * Used by the page's Parcel constructor, through createTypedArrayList, to build each
         * entry; newArray returns an array of null slots.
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
         * A user attached to an entry, holding an id and a name; in a Parcel it takes one int
         * followed by one String.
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

            /**
             * Writes uid then username, the order in which the Parcel constructor reads them back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
             * Passed to createTypedArrayList by ListBean(Parcel) to rebuild the remind_user list.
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
