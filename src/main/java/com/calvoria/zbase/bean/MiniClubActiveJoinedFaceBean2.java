/*
 * Holds user_id and face, both as strings, unlike the int user_id of MiniClubActiveJoinedFaceBean.
 */
package com.calvoria.zbase.bean;

/**
 * 活动的，参与人员，的信息。
 */
public class MiniClubActiveJoinedFaceBean2 {

    public String user_id;
    public String face;

}
