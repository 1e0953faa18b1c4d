/*
 * Pairs a club id with an int status; both are set by the constructor.
 */
package com.calvoria.zbase.bean;

public class JoinClubStatusBean {

    // 加入圈子的ID
    public int club_id;
    public int status;

    public JoinClubStatusBean(int club_id, int status) {
        this.club_id = club_id;
        this.status = status;
    }
}
