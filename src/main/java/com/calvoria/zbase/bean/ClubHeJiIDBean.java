/*
 * Wraps a single int id, which is zero until it is set.
 */
package com.calvoria.zbase.bean;

public class ClubHeJiIDBean {

    public int id;

    public ClubHeJiIDBean() {
    }
}
