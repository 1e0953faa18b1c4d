/*
 * Same shape as SourceEnty: a name string and an int code.
 */
package com.calvoria.zbase.bean;

public class SourceEntyX {
    public String name;
    public int code;
}
