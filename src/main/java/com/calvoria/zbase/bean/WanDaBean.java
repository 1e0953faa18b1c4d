/*
 * Holds a login id and a refresh date string, both set by the only constructor.
 */
package com.calvoria.zbase.bean;

public class WanDaBean {
    public String loginId;
    public String refreshDate;

    public WanDaBean(String loginId, String refreshDate) {
        this.loginId = loginId;
        this.refreshDate = refreshDate;
    }
}
