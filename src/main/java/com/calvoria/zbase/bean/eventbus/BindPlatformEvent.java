/*
 * Pairs a numeric type with a string id; a null id is not rejected.
 */
package com.calvoria.zbase.bean.eventbus;

public class BindPlatformEvent {
    public int type;
    public String id;

    public BindPlatformEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
