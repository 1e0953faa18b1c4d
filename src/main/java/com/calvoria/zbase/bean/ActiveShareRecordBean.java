/*
 * Holds one share record: user, club, display names, images and creation time.
 */
package com.calvoria.zbase.bean;

public class ActiveShareRecordBean {
    public int user_id;
    public int club_id;
    public String username;
    public String face;
    public String logo;
    public String name;
    public int created_at;
}
