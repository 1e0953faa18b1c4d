/*
 * One row of the weekly sports ranking. It holds the user's identity, rank, like count and like
 * status, and weekly distance and step totals, as public fields with no logic.
 */
package com.calvoria.home.train.run.bean;

public class RunWeekRankBean {
    public String sport_type;
    public int user_id;
    public int times_week;
    public String nickname;
    public String nickname_mynotes;
    public String avatar_url;
    public String type;
    public String value;
    public int rank;
    public int like_count;
    public int my_like_status;
    public int total_distances;
    public int total_steps;

}
