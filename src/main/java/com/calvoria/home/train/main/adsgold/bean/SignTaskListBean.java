/*
 * Plain data holder for one entry of the sign-in list; the int flags below are status codes whose
 * meanings are given beside them.
 */
package com.calvoria.home.train.main.adsgold.bean;

public class SignTaskListBean {
    public int id;
    public int num;
    public int is_special;
    public int special_num;
    public int adv_status;//0可领取普通金币，1可看广告签到，2已看广告签到,不可领取金币
    public int special_status;//0可领取特殊金币，1已领取特殊金币,不可领取特殊金币
    public int is_receive;//为1则可签到此金币项,为0则还不可签到此金币项
    public int adv_b;//1已看了广告，0没看广告

    public int adv_num;//看广告获取金币数,
}
