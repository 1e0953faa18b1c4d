/*
 * Event carrying a source code, a user id and an optional type.
 */
package com.calvoria.zbase.bean;

public class ChangeFriendCardEventBus {
    public int from;//1从好友名片回传到弹框页面接受
    public int userId;
    public int type;

    /**
     * With this form, type stays 0.
     */
    public ChangeFriendCardEventBus(int from, int userId) {
        this.from = from;
        this.userId = userId;
    }

    /**
     * Here type comes before userId, unlike the two-argument form.
     */
    public ChangeFriendCardEventBus(int from, int type, int userId) {
        this.from = from;
        this.type = type;
        this.userId = userId;
    }
}
