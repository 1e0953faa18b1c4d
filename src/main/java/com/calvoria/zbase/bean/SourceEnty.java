/*
 * Pairs a public name string with an int code.
 */
package com.calvoria.zbase.bean;

public class SourceEnty {
    public String name;
    public int code;
}
