/*
 * Holds a joined user's id and face image, plus a flag marking that user as oneself.
 */
package com.calvoria.zbase.bean;

public class ActiveJoinUserInfoBean {

    public int user_id;
    public String face;

    //是否是自己
    public boolean isMine;
}
