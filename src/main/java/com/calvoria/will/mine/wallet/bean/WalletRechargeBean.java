/*
 * Reply of the recharge-order request, carrying only the created order number.
 */
package com.calvoria.will.mine.wallet.bean;

public class WalletRechargeBean {
    public String order_no;
}
