/*
 * Holds two ints, res and attention_status, as public fields only.
 */
package com.calvoria.zbase.bean;

public class Follow {

    public int res;
    public int attention_status;
}
