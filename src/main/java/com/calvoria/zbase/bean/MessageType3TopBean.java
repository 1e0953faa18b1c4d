/*
 * Holds a count, a text and a small_type code for one top entry.
 */
package com.calvoria.zbase.bean;

public class MessageType3TopBean {

    public int num;
    public String text;
    public int small_type;
}
