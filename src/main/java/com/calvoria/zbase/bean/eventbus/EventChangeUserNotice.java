/*
 * Two constructors fill different fields: (userId, nameNotice) leaves type at 0, and (type,
 * userId) leaves nameNotice null.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventChangeUserNotice {
    public int type;
    public int userId;
    public String nameNotice;

    public EventChangeUserNotice(int userId, String nameNotice) {
        this.userId = userId;
        this.nameNotice = nameNotice;
    }

    public EventChangeUserNotice(int type, int userId) {
        this.type = type;
        this.userId = userId;
    }
}
