/*
 * Data holder pairing an openid string with an int is_bind value.
 */
package com.calvoria.will.mine.account.bean;

import com.calvoria.zbase.base.BaseBean;

public class BindPlatformBean implements BaseBean {

    public String openid;
    public int is_bind;

}
