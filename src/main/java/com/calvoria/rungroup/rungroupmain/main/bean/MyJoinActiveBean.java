/*
 * Pairs banner entries with a list of activity records.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class MyJoinActiveBean {
    public List<HotActiveBean> banner;
    public List<ActivityListBean> activity_list;
}
