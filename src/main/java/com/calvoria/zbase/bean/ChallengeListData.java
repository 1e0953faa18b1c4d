/*
 * Holds one challenge record as public fields with no logic; start_time, end_time and date are
 * ints, while created_at and updated_at are strings, so the two kinds of time need different
 * handling.
 */
package com.calvoria.zbase.bean;

public class ChallengeListData {

    public String face;
    public String username;
    public String extra;
    public int number;
    public int id;
    public int user_id;
    public int module_type;
    public int start_time;
    public int calorie;
    public int is_abnormal;
    public String updated_at;
    public int comment_type;
    public String created_at;
    public int score;
    public int date;
    public int timing;
    public int end_time;
    public int work_time;
    public int distance_num;
    public int speed;
    public int distance;
    public int challenge_log_id;
    public int is_win;
    public int how_count;

    public int whether_one_minutes;  //规定时间内限次数

}
