package com.calvoria.home.train.main.today.bean;

public class TodayBanner {
//    bid banner id
//    name banner 名称
//    url 图片url 地址
//    link 需要跳转的地址
//    type 0不需要跳转，1跳转内部，2跳转外网
//    mark 频道话题

    public int bid;
    public String name;
    public String url;
    public String link;
    /**
     * Only 1 and 2 navigate. With 0 the banner is not clickable.
     */
    public int type;
    public String mark;
}
