package com.calvoria.zbase.bean.eventbus;

public class ApplyRunGroupEvent {
    public int source;   //1审核消息 2关闭入群审核 开启入群审核
    public int state;   //source==1:-1退出 0拒绝 1同意 source==2,3:0关闭 1开启

    /**
     * Read state together with source; the same number means different things per source.
     */
    public ApplyRunGroupEvent(int source, int state) {
        this.source = source;
        this.state = state;
    }
}
