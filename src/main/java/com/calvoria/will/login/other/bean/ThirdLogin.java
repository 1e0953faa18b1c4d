/*
 * Holds a third-party login result as plain data with no logic: an int is_bind plus a
 * ThirdInfoBean and a UserInfoBean. Each getter returns its field as stored and each setter
 * overwrites it without checks, so the nested beans stay null and the ints stay 0 until they are
 * set.
 */
package com.calvoria.will.login.other.bean;

public class ThirdLogin {

    /**
     * Field names keep their underscores, and the accessors carry them too, as in getIs_bind and
     * getThird_info.
     */
    private int is_bind;
    private ThirdInfoBean third_info;
    private UserInfoBean user_info;

    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public ThirdInfoBean getThird_info() {
        return third_info;
    }

    public void setThird_info(ThirdInfoBean third_info) {
        this.third_info = third_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested, so it can be created without a ThirdLogin instance; it carries the face,
     * openid and username strings.
     */
    public static class ThirdInfoBean {

        private String face;
        private String openid;
        private String username;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Also static nested; besides face and username it holds the loginkey and refresh_key strings
     * and the survey and uid ints, all stored unchanged.
     */
    public static class UserInfoBean {

        private String face;
        private String loginkey;
        private String refresh_key;
        private int survey;
        private int uid;
        private String username;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getLoginkey() {
            return loginkey;
        }

        public void setLoginkey(String loginkey) {
            this.loginkey = loginkey;
        }

        public String getRefresh_key() {
            return refresh_key;
        }

        public void setRefresh_key(String refresh_key) {
            this.refresh_key = refresh_key;
        }

        public int getSurvey() {
            return survey;
        }

        public void setSurvey(int survey) {
            this.survey = survey;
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
    }
}
