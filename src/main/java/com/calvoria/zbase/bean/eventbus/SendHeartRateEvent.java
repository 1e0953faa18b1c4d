/*
 * Pairs an int code with an int rate, both set at construction.
 */
package com.calvoria.zbase.bean.eventbus;

//发送心率给圆迪跑
public class SendHeartRateEvent {
    public int code;
    public int rate;

    public SendHeartRateEvent(int code, int rate) {
        this.code = code;
        this.rate = rate;
    }
}
