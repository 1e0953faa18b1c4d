/*
 * Holds one user row with fan and follow counts and profile text. It keeps both username and
 * user_name fields, each with its own _mynotes variant.
 */
package com.calvoria.zbase.bean;

public class FansAndFollowBean {
    public int fans_count;
    public int follow_count;
    public int is_follow;
    public int status;
    public String username;
    public String face;
    public String introduction;
    public int user_id;
    public String username_mynotes;
    public String user_name;
    public String user_name_mynotes;
    //分享
    public boolean shareClick;
}
