/*
 * Event object carrying one int type code, set by its constructor.
 */
package com.calvoria.zbase.bean;

public class GoFinishEventBus {
    public int x_type;//1表示进入健康打卡

    public GoFinishEventBus(int x_type) {
        this.x_type = x_type;
    }
}
