/*
 * Plain data holder for a paged friend list: a total count plus a list of ListBean entries, each
 * holding one user's id, name, avatar, video links and counters. It has only getters and setters,
 * with no validation or derived values.
 */
package com.calvoria.home.train.runfirendlist.model;

import java.util.List;

public class RunFriendBean {

    /**
     * Count set by whoever fills the bean; nothing here ties it to list.size(), so the two can
     * differ.
     */
    private int total_num;
    /**
     * Stays null until set; getList returns this same reference, so changes to the returned list
     * change the bean.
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
     * One user entry; int fields that were never set read 0 and unset strings read null, so
     * callers must allow for both.
     */
    public static class ListBean {

        private int uid;
        private String username;
        /**
         * Kept as a raw int; no meaning for its values is defined here.
         */
        private int attention_status;
        private String face;
        /**
         * Kept as a string with no ordering logic in this class.
         */
        private String sort_key;
        private String video_url;
        private String video_img;
        private int like_num;
        /**
         * Raw int like flag, separate from like_num, and neither is derived from the other.
         */
        private int like_status;
        private int share_num;
        private int fans_num;

        public int getAttention_status() {
            return attention_status;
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

        public void setAttention_status(int attention_status) {
            this.attention_status = attention_status;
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
