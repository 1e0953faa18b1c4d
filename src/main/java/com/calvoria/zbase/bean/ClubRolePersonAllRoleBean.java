/*
 * Pairs two int flags and one person entry with a list of roles.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubRolePersonAllRoleBean {

    /**
     * is_manage : 1
     * is_user : 1
     * user_info : {"user_id":0,"username":""}
     * group_list : [{"id":1478,"name":"测试二","group_id":0},{"id":1479,"name":"测试一","group_id":0},{"id":1480,"name":"测试三","group_id":0}]
     */

    public int is_manage;
    public int is_user;
    /**
     * Uses the same Parcelable person type as ClubRolePersonBean's user list.
     */
    public ClubRolePersonList user_info;
    public List<ClubRoleBean> group_list;

}
