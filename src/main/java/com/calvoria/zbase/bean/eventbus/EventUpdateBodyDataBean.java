/*
 * Carries one name string, stored exactly as passed, including null.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventUpdateBodyDataBean {
    public String name;

    public EventUpdateBodyDataBean(String name) {
        this.name = name;
    }
}
