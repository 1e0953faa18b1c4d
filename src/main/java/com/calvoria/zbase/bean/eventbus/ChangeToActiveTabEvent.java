/*
 * Carries a channel_id; besides ordinary ids, the values 0 and -1 have special meanings.
 */
package com.calvoria.zbase.bean.eventbus;

//转到活动tab
public class ChangeToActiveTabEvent {
    public int channel_id;  //channel_id==0时为最新 channel_id==-1为关注
    public ChangeToActiveTabEvent(int channel_id) {
        this.channel_id = channel_id;
    }
}
