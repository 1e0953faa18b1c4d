/*
 * Holds one player's entry in a match: ids linking schedule, activity, club, game, user and group,
 * tallies of goals, wins, losses and scores, display fields, and integral and num counts.
 */
package com.calvoria.zbase.bean;

public class YZRYRankDetailPersonBean {

    public int id;

    public int schedule_id;
    public int activity_id;
    public int club_id;
    public int game_id;
    public int user_id;
    public int group_id;
    public int status;
    public int total;
    public int goal_num;
    public int win_num;
    public int lose_num;
    public int sign_time;//签到时间
    public int data_id;
    public int created_at;
    public int goal_score;
    public int lose_score;
    public int get_score;

    public int sex;
    public String face;
    public String nickname;
    public String level;

    public int integral;
    public int num;
}
