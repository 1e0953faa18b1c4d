/*
 * Reads the success field as a string rather than a boolean.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * Successful
 */
public class CommonSuccessStrBean implements BaseBean {
    public String success;
}
