/*
 * Holds an int status and a date string; no logic.
 */
package com.calvoria.zbase.bean;

public class CanEditQudongIDBean {

    /**
     * status : 1
     * date : 8天前
     */

    public int status;
    public String date;
}
