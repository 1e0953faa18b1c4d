/*
 * Holds an id, a type, a sport type and a company id, with no behavior.
 */
package com.calvoria.zbase.widget.webview.bean;

public class ActiveOperateBean {
    public int id;
    public String type;//buy_tab,password;buy能购买,password输入密码
    public int sport_type;//购买的类型
    public int companyid;
}
