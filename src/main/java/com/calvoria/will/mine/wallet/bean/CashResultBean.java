/*
 * Response payload of the withdrawal-password check, filled from the reply by field name.
 */
package com.calvoria.will.mine.wallet.bean;

public class CashResultBean {

    public String token;
    public int error_num;
    public int res;

}
