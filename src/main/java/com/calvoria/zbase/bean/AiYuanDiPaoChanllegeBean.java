/*
 * Holds one record of many public fields, including a nested YuanDiPaoPathInfoBean under path_info
 * and a list of ChallengeListData. No Parcel support or other behavior exists here, so the fields
 * are filled and read directly. speed, extra and the two timestamps are strings, while end_time
 * and start_time are ints.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiYuanDiPaoChanllegeBean {

    public int id;
    public int user_id;
    public String second_title;
    public int path_id;
    public int times;
    public int calorie;
    public String speed;
    public String face;
    public String username;
    public String created_at;
    public String updated_at;
    public int end_time;
    public int start_time;
    public int is_end;
    public int work_time;
    public int work_num;
    public int now_times;
    public int current_times;
    public int challenge_count;
    public int challenge_log_id;
    public YuanDiPaoPathInfoBean path_info;
    public int is_own;
    public int run_id;
    public int skin_id;
    public int timing;
    public int is_win;
    public int distance_num;
    public int distance;
    public int evaluate;
    public String extra;

    public String title;
    public String detail_logo;

    public List<ChallengeListData> challenge_list;

}
