/*
 * Plain public-field holder with a name, a user id, a logo string and two int status codes.
 */
package com.calvoria.zbase.bean;

/**
 * 未领取奖励Bean
 */
public class UnReceiveRewardBean {
    public String name;
    public int user_id;
    public String logo;
    public int receive_status;
    public int receive_type;
}
