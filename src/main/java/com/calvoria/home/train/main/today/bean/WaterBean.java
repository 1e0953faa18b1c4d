package com.calvoria.home.train.main.today.bean;

public class WaterBean {
    public int state;// 0没开始屏蔽点击  1可以点击  2已完成
    public int capacity;// 1-正常1杯  2-加量1杯
    public int count;// 喝水次数
    public int progress;// 喝的次数
    public int aim_glasses;// 目标杯数
    /**
     * This is the only field with a non-zero default. It starts true on construction.
     */
    public boolean isCanClick = true;//是否可以点击
    public int unit;//1-杯 2-瓶
}
