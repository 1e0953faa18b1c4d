/*
 * Pairs an int step with a unionid string, both set by its constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class RestoreWeChatStepEvent {
    public int step;
    public String unionid;

    public RestoreWeChatStepEvent(int step, String unionid) {
        this.step = step;
        this.unionid = unionid;
    }
}
