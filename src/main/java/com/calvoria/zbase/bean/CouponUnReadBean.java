/*
 * Single-field holder whose only value is the is_ok flag described below.
 */
package com.calvoria.zbase.bean;

public class CouponUnReadBean {

    //是否有待领取的优惠券：0-否 1-是
    public int is_ok;
}
