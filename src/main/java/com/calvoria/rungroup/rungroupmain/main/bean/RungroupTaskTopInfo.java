/*
 * Task page data: summary figures in other, plus the today and week task lists.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupTaskTopInfo {
    public RungroupTaskTopInfoOther other;
    public List<RungroupTaskTopInfoTodayList> today_list;
    public List<RungroupTaskTopInfoWeekList> week_list;
}
