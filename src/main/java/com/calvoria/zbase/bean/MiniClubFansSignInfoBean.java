/*
 * Holds two int counters, pre_days and sign_count, reached through MiniClubFansBean.pre_sign_info.
 */
package com.calvoria.zbase.bean;

public class MiniClubFansSignInfoBean {
    public int pre_days;
    public int sign_count;
}
