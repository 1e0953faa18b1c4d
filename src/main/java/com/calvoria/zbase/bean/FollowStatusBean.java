/*
 * Wraps a single int followStatus, which callers pass in on construction.
 */
package com.calvoria.zbase.bean;

public class FollowStatusBean {
    public int followStatus;

    public FollowStatusBean(int followStatus) {
        this.followStatus = followStatus;
    }
}
