/*
 * Pairs a uid with a name, both set by the constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventPersonal {
    public int uid;
    public String name;

    public EventPersonal(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
