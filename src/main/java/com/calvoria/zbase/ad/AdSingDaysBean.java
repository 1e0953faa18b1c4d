/*
 * Holds one calendar day's sign-in state as the dialog and grid read it.
 */
package com.calvoria.zbase.ad;

public class AdSingDaysBean {

    public String times; //日期
    public int is_sign; // 这天是否签到,1-已签到,0-未签到
    public int is_today; //是否是今天,1-是,0-不是
    public int is_show_gold; //某天是否在领取大额金币,1-是,0-不是
}
