/*
 * Carries only a boolean success flag from a response body.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * Successful
 */
public class CommonSuccessBean implements BaseBean {
    public boolean success;
}
