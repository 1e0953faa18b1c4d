/*
 * Holds only an int is_bind value and has no behavior.
 */
package com.calvoria.zbase.bean;

public class BindStatusBean {
    public int is_bind;
}
