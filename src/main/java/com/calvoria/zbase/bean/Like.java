/*
 * Wraps a single int result field named res.
 */
package com.calvoria.zbase.bean;

public class Like {

    public int res;
}
