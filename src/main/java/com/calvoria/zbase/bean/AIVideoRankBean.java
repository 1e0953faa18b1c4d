/*
 * Holds one entry of user name fields, header, like state and count, gid, an int value and sort.
 */
package com.calvoria.zbase.bean;

public class AIVideoRankBean {
    public int user_id;
    public String username_mynotes;
    public String header;

    public int is_like;
    public int like_num;
    public int gid;

    public int value;
    public int sort;
    public String username;
}
