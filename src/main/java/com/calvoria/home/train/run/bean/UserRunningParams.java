/*
 * Holds activity figures for five sport categories, plus an info string and a list of ranking
 * rows. Each category carries an integer value, a calorie amount and a duration.
 */
package com.calvoria.home.train.run.bean;

import java.util.List;

public class UserRunningParams {

    public SportData huwai;
    public SportData walk;
    public SportData ride;
    public SportData paobuji;
    public SportData shinei;
    public String info;
    public List<RunWeekRankBean> extend;


    public static class SportData {
        public int value;
        public double calories;
        public int duration;
    }
}
