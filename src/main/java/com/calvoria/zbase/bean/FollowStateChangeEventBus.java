/*
 * Carries an id and its is_join value, both supplied through the constructor.
 */
package com.calvoria.zbase.bean;

public class FollowStateChangeEventBus {
    public int id;
    public int is_join;

    public FollowStateChangeEventBus(int id, int is_join) {
        this.id = id;
        this.is_join = is_join;
    }
}
