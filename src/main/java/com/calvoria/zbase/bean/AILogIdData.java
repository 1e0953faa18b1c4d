/*
 * Plain holder for one record: timing values such as start_time, end_time and times, totals such
 * as calorie, distance and number, user details, and the nested module_info. It has no methods,
 * and every field stays 0 or null until something assigns it.
 */
package com.calvoria.zbase.bean;

public class AILogIdData {

    public String detail_logo;

    public int isonly;
    public int evaluate;
    public int id;

    public String extra;
    public int user_id;

    public int is_win;

    public int start_time;
    public int end_time;
    public int is_end;
    public int times;

    public int calorie;
    public int distance;
    public int timing;
    public int number;
    public int distance_num;

    public int path_id;
    public int run_id;
    public int module_type;
    public int current_times;

    public int is_abnormal;
    public int score;
    public int skin_id;
    public int comment_type;

    public int work_num;
    public int date;
    public int challenge_count;
    public String username;

    public int now_times;
    public int is_own;
    public int how_count;
    public String second_title;

    public int challenge_log_id;
    public int work_time;
    public int speed;
    public String created_at;

    public String updated_at;
    public int ai_speed;
    public String title;
    public String face;

    public String other;
    /**
     * Nested AITypeListBean that stays null unless assigned, so readers must check it before use.
     */
    public AITypeListBean module_info;

}
