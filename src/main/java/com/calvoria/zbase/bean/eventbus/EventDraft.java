/*
 * Holds one cover string, passed in at construction and stored unchanged.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventDraft {
    public String cover;

    public EventDraft(String cover) {
        this.cover = cover;
    }
}
