/*
 * Wraps one MiniClubMyBankBean under my_bank, which stays null unless set.
 */
package com.calvoria.zbase.bean;

public class MiniClubMyBankResultBean {
    public MiniClubMyBankBean my_bank;
}
