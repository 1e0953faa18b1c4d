/*
 * Holds one ranking entry with user fields, value and score as strings, like counts, sort, rank
 * and log_id.
 */
package com.calvoria.zbase.bean;

public class AIRankBean {
    public int user_id;
    public String username_mynotes;

    public String value;
    public String face;
    public String score;

    public String username;
    public int like_count;
    public int like_num;

    public int sort;
    public int is_like;
    public int log_id;
    public int rank;

}
