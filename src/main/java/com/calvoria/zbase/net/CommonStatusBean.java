/*
 * Carries only an integer status field from a response body.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * status
 */
public class CommonStatusBean implements BaseBean {
    public int status;
}
