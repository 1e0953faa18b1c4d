/*
 * Holds the fields of a profile-completion result: username, avatar, login key, survey flag,
 * refresh key and numeric uid. It is a plain getter/setter bean with no validation, so every field
 * stays null or 0 until it is set.
 */
package com.calvoria.will.login.data.model;

public class ComplementUserBean {

    private String username;
    private String face;
    private String loginkey;
    private int survey;
    private String refresh_key;
    private int uid;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public void setRefresh_key(String refresh_key) {
        this.refresh_key = refresh_key;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public int getSurvey() {
        return survey;
    }

    public String getRefresh_key() {
        return refresh_key;
    }

    public int getUid() {
        return uid;
    }
}
