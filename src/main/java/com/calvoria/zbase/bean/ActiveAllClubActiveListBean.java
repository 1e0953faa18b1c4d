/*
 * Pairs a join flag with a list of activity entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ActiveAllClubActiveListBean {
    //是否加入
    public int is_join_club;

    public List<ActiveCommonListBean> list;
}
