/*
 * Holds WeChat binding result fields as public values with no logic.
 */
package com.calvoria.zbase.bean;

public class BindWeChatBean {

    public String openid;
    public String unionid;
    public String face;
    public String nickname;
    public int sex;
    public int bind_success;
}
