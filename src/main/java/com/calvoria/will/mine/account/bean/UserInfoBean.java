/*
 * Serializable holder that nests a UserInfo record beside int is_bind and notice values. UserInfo
 * is a non-static inner class, so it is also Serializable and can be written out with its outer
 * bean.
 */
package com.calvoria.will.mine.account.bean;

import com.calvoria.zbase.base.BaseBean;

import java.io.Serializable;

public class UserInfoBean implements BaseBean, Serializable {
    public UserInfo user_info;
    public int is_bind;
    public int notice;

    public class UserInfo implements Serializable {
        public int uid;
        public String username;
        public String face;
        public String account_code;
        public double movement_distance;
        public int duration;
    }
}
