/*
 * Carries one public int status, set through its only constructor.
 */
package com.calvoria.zbase.bean;

public class PersonalLikeStatusBean {
    public int likeStatus;

    public PersonalLikeStatusBean(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
