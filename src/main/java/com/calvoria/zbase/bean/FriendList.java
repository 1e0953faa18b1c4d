/*
 * Holds a friend list response: a total count plus a list of per-user entries, each with profile,
 * video and social counters. Both classes implement Serializable, so an instance can go through
 * Java serialization as long as the list it holds is serializable too. The outer class keeps its
 * fields private behind getters and setters. ListBean exposes public fields as well as accessors,
 * so callers may use either form.
 */
package com.calvoria.zbase.bean;

import java.io.Serializable;
import java.util.List;

public class FriendList implements Serializable {

    /**
     * Set apart from list, and nothing here checks it against list.size(), so it can be larger
     * than the number of entries held.
     */
    private int total_num;
    /**
     * Null until setList is called or a parser fills it. getList returns this same reference, so
     * changes made through it alter this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * Static nested, so it can be created and serialized without an outer FriendList instance.
     */
    public static class ListBean implements Serializable {

        public int uid;
        public String face;
        public String username;
        public String video_url;
        public String video_img;
        public int fans_num;
        public int like_num;
        public int like_status;
        public int share_num;
        public String sort_key;
        //自定义字段,是否是关注数据
        public int attention_status;

        public int getAttention_status() {
            return attention_status;
        }

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
        }

        public String getFace() {
            return face;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getLike_status() {
            return like_status;
        }

        public int getShare_num() {
            return share_num;
        }

        public String getSort_key() {
            return sort_key;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public void setSort_key(String sort_key) {
            this.sort_key = sort_key;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
