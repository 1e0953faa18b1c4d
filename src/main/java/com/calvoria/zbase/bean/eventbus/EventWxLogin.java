/*
 * Carries a single code string handed over at construction.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventWxLogin {
    public String code;

    public EventWxLogin(String code) {
        this.code = code;
    }
}
