/*
 * Summary for the task page: the user's week, today and total power; the team's rank, ranked flag
 * and total power; ranking and power user lists; and switch and show flags for team and user
 * stimulate features.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupTaskTopInfoOther {
    public int user_week_power;
    public int user_today_power;
    public List<RungroupTaskTopInfoRankUserList> rank_user_list;
    public List<RungroupTaskTopInfoPowerUserList> power_user_list;
    public int team_rank;
    public int is_team_stimulate_switch;
    public int is_team_user_stimulate_switch;

    public int team_is_rank;
    public int is_show_team_stimulate_btn;
    public int is_show_user_sitmulate;
    public int team_sum_power;
    public int user_total_power;
}
