/*
 * Carries one skinName string, stored exactly as passed.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventChangeSkin {
    public String skinName;

    public EventChangeSkin(String skinName) {
        this.skinName = skinName;
    }
}
