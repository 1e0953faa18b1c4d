/*
 * Carries a follow status together with an int position, and both are required constructor
 * arguments.
 */
package com.calvoria.zbase.bean;

public class FollowStatusHomePageBean {
    public int followStatus;
    public int position;

    public FollowStatusHomePageBean(int followStatus, int position) {
        this.followStatus = followStatus;
        this.position = position;
    }
}
