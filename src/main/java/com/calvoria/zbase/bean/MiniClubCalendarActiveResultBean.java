/*
 * Pairs a qrcode string with a list of activities.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubCalendarActiveResultBean {

    public String qrcode;
    public List<MiniClubActiveListBean> activity_list;
}
