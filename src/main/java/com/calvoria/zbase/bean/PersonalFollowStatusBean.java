/*
 * Carries one public int status, set through its only constructor.
 */
package com.calvoria.zbase.bean;

public class PersonalFollowStatusBean {
    public PersonalFollowStatusBean(int followStatus) {
        this.followStatus = followStatus;
    }

    public int followStatus;
}
