/*
 * Holds three counts, for success, fail and checking. Each is zero until it is set.
 */
package com.calvoria.zbase.bean;

public class ClubCountResultBean {

    public int success_count;
    public int fail_count;
    public int checking_count;

    public ClubCountResultBean() {
    }
}
