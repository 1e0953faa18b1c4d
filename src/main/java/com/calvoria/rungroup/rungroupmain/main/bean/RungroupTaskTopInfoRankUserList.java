/*
 * One user row in a rank list, with rank, power, like count and like state, names, face and
 * background image.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupTaskTopInfoRankUserList {
    public int power;
    public String realname;
    public int rank;
    public int is_like;
    public int like_count;
    public int userId;
    public int realname_switch;
    public String backgroud_img;
    public String username;
    public String face;
}
