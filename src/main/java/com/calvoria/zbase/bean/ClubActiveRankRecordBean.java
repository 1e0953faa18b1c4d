package com.calvoria.zbase.bean;

/**
 * One game record inside ClubActiveRankBean.records. start_time is an int, so it holds a ten-digit
 * seconds value such as 1547194500, not milliseconds.
 */
public class ClubActiveRankRecordBean {

    /**
     * id : 1172
     * data_id : 0
     * game_id : 770
     * group_id : 2341
     * is_win : 0
     * start_time : 1547194500
     * hit_enemy : 0
     * pass_hit : 1
     * receive_arrow : 0
     * shooting_practice : 0
     * mvp_user : 0
     */

    public int id;
    public int data_id;
    public int activity_id;
    public int game_id;
    public String group_id;
    public int is_win;
    public int start_time;//竞赛时间 时间戳
    public int hit_enemy;//击中敌人
    public int pass_hit;//击倒敌人
    public int receive_arrow;//未中敌箭
    public int shooting_practice;//练习射击
    public int mvp_user;//是否为Mvp



}
