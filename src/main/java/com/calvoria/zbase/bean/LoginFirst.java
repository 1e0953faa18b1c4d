/*
 * Holds the values from a first login, namely refresh_key, loginkey and an int survey. They sit
 * behind plain getters and setters, and the class implements BaseBean.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.base.BaseBean;

public class LoginFirst implements BaseBean {

    private String refresh_key;
    private String loginkey;
    private int survey;


    public String getRefresh_key() {
        return refresh_key;
    }

    public void setRefresh_key(String refresh_key) {
        this.refresh_key = refresh_key;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }
}
