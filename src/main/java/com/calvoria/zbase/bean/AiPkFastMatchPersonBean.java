/*
 * Plain holder for a fast match: the user's face, name, id and PK count beside the opponent's
 * matching fields and group numbers.
 */
package com.calvoria.zbase.bean;

public class AiPkFastMatchPersonBean {

    public String ai_logo;
    public String ai_title;
    public String face;
    public int group_num;
    public String opponent_data;
    public String opponent_face;
    public String opponent_name;
    public int opponent_pk_count;
    public int opponent_user_id;
    public int pk_count;
    public int real_group_num;
    public String realname;
    public int user_id;

}
