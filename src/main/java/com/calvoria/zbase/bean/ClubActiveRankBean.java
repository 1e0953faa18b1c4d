package com.calvoria.zbase.bean;

import java.util.List;

/**
 * isMine and isOpenArrow are absent from the sample payload above, so they stay false unless set
 * locally.
 */
public class ClubActiveRankBean {

    public boolean isMine;

    public boolean isOpenArrow;//是否展开了箭头

    /**
     * id : 489
     * data_id : 0
     * activity_id : 1640
     * group_id : 2342
     * user_id :
     * logo :
     * realname :
     * game_count : 1
     * sign_count : 0
     * pass_hit : 1
     * pass_hit_total :
     * receive_arrow : 1
     * receive_arrow_total :
     * hit_enemy : 1
     * hit_enemy_total :
     * shooting_practice : 1
     * shooting_practice_total :
     * lose_count : 1
     * win_rate :
     * synthesize : 0
     * is_delete : 0
     * username_mynotes :
     * created_at : 1547023042
     * mvp_count : 0
     * rank : 1
     * sort_key : 0
     * win_count : 0
     * sex : 1
     * my_game_count :  0
     * status :  1
     * game_id : 0
     * records :
     */

    public int id;
    public int data_id;
    public int activity_id;
    /**
     * This is a string although user_id is an int. Per the note it may hold either a team id or a
     * user id.
     */
    public String group_id; //组队Id，或是 用户id
    public int user_id;
    public String logo;
    public String realname;//昵称
    public int game_count;//输或赢的场次
    public int sign_count;//签到场次
    public int pass_hit;

    /**
     * Each *_total string sits next to the int count with the same base name.
     */
    public String pass_hit_total;//战绩

    public int receive_arrow;

    public String receive_arrow_total;//战绩

    public int hit_enemy;
    public String hit_enemy_total;//战绩
    public int shooting_practice;
    public String shooting_practice_total;//战绩
    public int lose_count;
    public String win_rate;
    public String synthesize;//综合
    public int is_delete;
    public String username_mynotes;
    public int created_at;
    public int mvp_count;
    public int rank;
    public int sort_key;
    public int win_count;
    public int sex;
    public int my_game_count;
    public int status;
    public int game_id;
    public List<ClubActiveRankRecordBean> records;


}
