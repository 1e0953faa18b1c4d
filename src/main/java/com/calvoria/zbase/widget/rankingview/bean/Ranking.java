/*
 * Plain data for one ranking row; index is the rank position that RankingView shows.
 */
package com.calvoria.zbase.widget.rankingview.bean;

public class Ranking {

    public int index;
    public int uid;
    public int duration;
    public String face;
    public String username;
    public String movement_distance;
    public int step;
}
