package com.calvoria.home.train.main.today.bean;

public class AdSwitchBean {
    /**
     * Only codes 2, 3 and 5 are listed for value.
     */
    public int value;//2查看步数  3查看消耗  5刷排行榜
}
