/*
 * Holds one withdrawal option: a boolean state, a double price and gold as a string.
 */
package com.calvoria.zbase.bean;

public class WithdrawalListBean {
    public boolean state;
    public double price;
    public String gold;

}
