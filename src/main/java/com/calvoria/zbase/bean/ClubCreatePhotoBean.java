/*
 * Wraps a single int pid, which is zero until it is set.
 */
package com.calvoria.zbase.bean;

public class ClubCreatePhotoBean {

    public int pid;

    public ClubCreatePhotoBean() {
    }
}
