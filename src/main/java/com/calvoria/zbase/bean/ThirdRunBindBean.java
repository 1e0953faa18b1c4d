/*
 * Reports one third-party provider's bind and permission flags as plain public ints, each 0 or 1.
 */
package com.calvoria.zbase.bean;

/**
 * 查询第三方跑步功能绑定状态
 */
public class ThirdRunBindBean {

    public String provider;
    public int bind_status;     // 是否绑定,0:未绑定,1:已绑定
    public int auth_step;       // 步数是否授权,0:否,1:已授权
    public int auth_activity;   // 运动记录是否授权,0:否,1:已授权
}
