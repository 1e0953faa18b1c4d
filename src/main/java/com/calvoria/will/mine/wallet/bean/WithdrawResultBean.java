/*
 * Server result of a balance operation: bill id, message text and status code.
 */
package com.calvoria.will.mine.wallet.bean;

public class WithdrawResultBean {


    /**
     * bill_id : 1
     * message :  存入成功
     * res : 200
     */

    public int bill_id;
    public String message;
    public int res;


}
