/*
 * Holds a single integer status in a public field and has no behaviour.
 */
package com.calvoria.zbase.bean;

public class MiniClubSetBankSuccessBean{
    public  int status;
}
