package com.calvoria.zbase.base;

/**
 * Answer of the gym version check: whether the gym side needs an update.
 */
public class GymStateResultBean {
    public boolean need_update;
}
