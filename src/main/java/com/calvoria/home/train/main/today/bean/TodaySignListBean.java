/*
 * Sign-in summary: continuous days, base reward, today's sign and pick flags, a gold switch, and
 * the UserSignListBean entries of the type TodaySingAdapter lists.
 */
package com.calvoria.home.train.main.today.bean;

import com.calvoria.zbase.bean.UserSignListBean;

import java.util.List;

public class TodaySignListBean {
    public int id;
    public int task_id;
    public int continue_days;//连续签到天数 确定签到周期
    public int reward;//签到基础奖励
    public int today_sign_status;//今日签到状态  1表示已签到
    public int today_pick_status;//今日领取奖励状态  1表示已领取
    public int gold_switch;//是否有金币
    public List<UserSignListBean> user_sign_list;
}
