/*
 * Holds a set of int permission flags. can_up and can_notice match the sample fields, and the
 * show_ fields are described below.
 */
package com.calvoria.zbase.bean;

public class ClubPermissionBean {

    /**
     * can_up : 1
     * can_notice : 1
     */

    public int can_up;
    public int can_notice;

    public int show_manage;//是否显示管理中心//自己定义的参数值，其他的是服务器传过来的，所有的与这里的字段匹配一致
    public int show_edit;    //是否显示资料管理
    public int show_manage_manage;  //是否显示成员管理
    /**
     * An int flag like the others, left without a note.
     */
    public int show_activity;

    public ClubPermissionBean() {
    }
}
