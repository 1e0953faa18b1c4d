/*
 * Plain data holder the account-info request fills; CancellationAccountInfoPresenter passes it to
 * the view unchanged.
 */
package com.calvoria.setting.cancellationaccount.bean;

import com.calvoria.zbase.base.BaseBean;

public class LogoutUserInfo implements BaseBean {
    public String username;
    public int distance;
    public int duration;
    public int balance;
    public String face;
    public String realname;
    public String userid;
}
