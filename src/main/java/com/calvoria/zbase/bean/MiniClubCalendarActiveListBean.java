/*
 * Groups the activities listed under one time string.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubCalendarActiveListBean {

    public String time;
    public List<MiniClubActiveListBean> datas;
}
