/*
 * Wraps one canStart boolean that the sender chooses at construction.
 */
package com.calvoria.zbase.bean.eventbus;

//轮播开始
public class ChangeBannerStateEvent {
    public boolean canStart;
    public ChangeBannerStateEvent(boolean canStart){
        this.canStart=canStart;
    }
}
