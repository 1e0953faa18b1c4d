/*
 * Wraps one MiniClubAsyncIdCardBean under a data field.
 */
package com.calvoria.zbase.bean;

public class MiniClubAsyncIdCardResultBean {
    public MiniClubAsyncIdCardBean data;
}
