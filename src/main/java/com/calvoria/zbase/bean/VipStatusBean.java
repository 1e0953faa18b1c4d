package com.calvoria.zbase.bean;

/**
 * vip_over_time is a String, so parse it before comparing it with a numeric time.
 */
public class VipStatusBean {
    public int state;//state为2代表到期
    //这个vip_over_time是成长体的到期时间
    public String vip_over_time;//到期时间戳

    public int club_vip_status;//开通vip卡的状态  是否会员 1会员，0不是会员，2共享会员身份
    public String club_type_name;//会员卡名称 club_vip_status为0，1
}
