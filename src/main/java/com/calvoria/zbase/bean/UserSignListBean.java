package com.calvoria.zbase.bean;

/**
 * 签到列表bean
 */
public class UserSignListBean {
    /**
     * date is plain text in the noted format. Nothing here parses or validates it.
     */
    public String date;// date time('Y-m-d')
    public int status; // done=1/not done=0 eg:1 完成
    public int reward_amount;// eg 打卡：1卡币+10活力
    public int gold_amount;// 金币数 eg:5
    public String words; // 字 eg:打
    public int pick_status; // receive=1 unreceive=0 未领取时，字隐藏，不显示具体数字；已领取显示字，全部日期已完成时，字体加粗变色效果。eg:未领取
    public int task_id;
    public int id;
    public int gold_switch;//1代表开启领取金币选项
}
