/*
 * Carries one boolean state, set through the constructor.
 */
package com.calvoria.zbase.bean;

public class OrgMusicStateEventBus {
    public boolean state;

    public OrgMusicStateEventBus(boolean state) {
        this.state = state;
    }
}
