package com.calvoria.zbase.bean;

public class RequestVipUpgradeEventBus {
    //    1 运动数据 2 智能排期 3 运跑设备 4 用户 4 头部弹窗
    public int from;

    /**
     * Stored unchecked; values outside the listed codes pass through as is.
     */
    public RequestVipUpgradeEventBus(int from) {
        this.from = from;
    }
}
