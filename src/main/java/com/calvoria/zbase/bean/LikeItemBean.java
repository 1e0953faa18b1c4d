/*
 * Holds one user entry of a like list, with private fields behind getters and setters. The image
 * accessors are named getImg and setImg, but they work on the face field.
 */
package com.calvoria.zbase.bean;

public class LikeItemBean {

    private int id;
    private String face;
    private String realname;
    private String username;
    private int sex;

    private int attention_status;

    public int getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the face field; the class has no separate img field.
     */
    public String getImg() {
        return face;
    }

    /**
     * Stores the given value into face, so getImg returns it afterwards.
     */
    public void setImg(String img) {
        this.face = img;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
