/*
 * Holds an int user id, a header string and an isMine flag.
 */
package com.calvoria.zbase.bean;

public class MiniClubActiveJoinedFaceBean {

    public int user_id;

    public String header;

    public boolean isMine;

}
