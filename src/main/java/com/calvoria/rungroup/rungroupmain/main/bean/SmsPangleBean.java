/*
 * SMS balance and price, each given as an rmb text and an integer cent value, plus a remaining
 * count and the message templates.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class SmsPangleBean {
    public String sms_balance_rmb;

    public int sms_remain_threads;
    public String sms_price_rmb;
    public int sms_balance_cent;
    public int sms_price_cent;

    public SmsTemplateEnty sms_template;
}
