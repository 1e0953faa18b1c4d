/*
 * Wraps a list of MiniClubFansBean entries, a separate my entry of the same type, and three int
 * counters.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubFansResultBean {
    public int count;
    public int fins_count;
    public List<MiniClubFansBean> list;
    public MiniClubFansBean my;
    public int user_count;
}
