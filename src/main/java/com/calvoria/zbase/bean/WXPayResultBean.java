/*
 * Carries a payment result as an int state and an optional extra string; the one-argument
 * constructor leaves extra null.
 */
package com.calvoria.zbase.bean;

public class WXPayResultBean {
    public int state;
    public String extra;

    public WXPayResultBean(int state) {
        this.state = state;
    }

    public WXPayResultBean(int state, String extra) {
        this.state = state;
        this.extra = extra;
    }

}
