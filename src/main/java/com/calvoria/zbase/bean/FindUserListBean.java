/*
 * Holds one user search result, with ids, follow counts and flags as ints and the face and note
 * fields as Strings.
 */
package com.calvoria.zbase.bean;

public class FindUserListBean {
    public int user_id;
    public String nickname;
    public int following_count;
    public int followers_count;
    public int is_following;
    public int follow_status;
    public int sex;
    public String face;
    public String qudong_id;
    public String nickname_mynotes;
}
