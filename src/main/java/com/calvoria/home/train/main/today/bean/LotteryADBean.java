package com.calvoria.home.train.main.today.bean;

/**
 * The click and exposure report URLs are separate from activityUrl, the jump target.
 */
public class LotteryADBean {
    public String activityUrl;//广告跳转链接
    public String reportClickUrl;//点击监测
    public String reportExposureUrl;//曝光监测
    public String extTitle;//自定义图文的标题
    public String extDesc;//自定义图文描述
    public String imageUrl;//自定义图片链接
}
