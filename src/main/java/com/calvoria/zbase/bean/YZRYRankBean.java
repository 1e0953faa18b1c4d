/*
 * Data holder for one ranking entry: match counts, a win rate as a string, integral and rank
 * numbers, the user's display data, nested lists of users and match results, and two boolean
 * flags, isMine and isOpenArrow, that start false.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class YZRYRankBean {

    public int id;
    public int city_code;
    public String level;
    public int times;
    public int user_id;
    public int game_total;
    public String win_rate;
    public int win_total;
    public List<YZRYRankDDBean> user_list;
    public List<YZRYRankDetailBean> records;//每场赛果

    public int integral;//积分
    public int rank;//名次
    public int pre_rank;//上期名次
    public int up_rank;//上升名次

    public int sex;
    public String face;
    public String nickname;

    public boolean isMine;
    public boolean isOpenArrow;


}
