/*
 * Describes one binding: its ID, the club, an app ID, a bind number, group name and number, and a
 * created_at int.
 */
package com.calvoria.zbase.bean;

public class ClubRobotBindWXBean {

    /**
     * id : 400
     * club_id : 379
     * app_id : YOUR_WX_APP_ID
     * bind_num :
     * group_name :
     * group_num :
     * created_at : 1630057122
     */

    public int id;
    public int club_id;
    public String app_id;
    public String bind_num;
    public String group_name;
    public String group_num;
    public int created_at;


    public ClubRobotBindWXBean() {
    }
}
