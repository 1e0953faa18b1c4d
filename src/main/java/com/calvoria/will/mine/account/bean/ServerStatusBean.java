/*
 * Holds an int status with msg and title strings, and implements no interface.
 */
package com.calvoria.will.mine.account.bean;

public class ServerStatusBean {
    public int status;
    public String msg;
    public String title;
}
