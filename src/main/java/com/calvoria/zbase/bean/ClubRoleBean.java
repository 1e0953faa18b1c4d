/*
 * Describes one role: its id, name, user count and a group_id.
 */
package com.calvoria.zbase.bean;

public class ClubRoleBean {

    /**
     * id : 1478
     * name : 测试二
     * user_count : 3
     * group_id : 0
     */

    public int id;
    public String name;
    public int user_count;
    public int group_id;

    public ClubRoleBean() {
    }
}
