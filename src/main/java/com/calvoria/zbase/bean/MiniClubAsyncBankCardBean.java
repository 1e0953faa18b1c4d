/*
 * Holds a single card number string.
 */
package com.calvoria.zbase.bean;

public class MiniClubAsyncBankCardBean {
    // 查询银行卡用的卡号
    public String number;
}
