/*
 * Data holder for one match: the group ids and scores of both sides, status fields, a win flag and
 * score, and the home and guest user lists as YZRYRankDetailPersonBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class YZRYRankDetailBean {
    public int id;//赛事ID
    public int user_id;
    public int activity_id;
    public int game_id;
    public int home_group_id;
    public int guest_group_id;
    public int home_group_score;
    public int guest_group_score;
    public int is_manage;
    public int score_user_id;
    public int status;
    /**
     * extra is typed Object, so its runtime type must be checked before it is used.
     */
    public Object extra;
    public int club_id;
    public int created_at;
    public int round_num;
    public int leisure;
    public int is_end;
    public int start_status;
    public String site_num;
    public int is_win;//0.输；1.赢
    public int win_group_id;
    public int win_score;
    public int referee_status;
    public List<YZRYRankDetailPersonBean> home_user_list;
    public List<YZRYRankDetailPersonBean> guest_user_list;
}
