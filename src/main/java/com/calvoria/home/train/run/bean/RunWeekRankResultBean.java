/*
 * Groups a list of ranking rows with one separate ranking row.
 */
package com.calvoria.home.train.run.bean;

import java.util.List;

public class RunWeekRankResultBean {
    public List<RunWeekRankBean> list;
    public RunWeekRankBean my;
}
