package com.calvoria.zbase.bean;

public class VipSignDaysBean {
    //    "time":"1",日
//    "sign_status":"2",是否已签到 1--已签到/ 0--未签到/2--未到
//    "is_today": 1, 是否是今日（1是，不是0）
    public int time;
    /**
     * 2 marks a day that has not arrived yet, which is different from 0 (not signed).
     */
    public int sign_status;
    public int is_today;
}
