/*
 * Pairs a small_type code with an int status.
 */
package com.calvoria.zbase.bean;

public class MessageSwitchBean {

    public int small_type;

    public int status;
}
