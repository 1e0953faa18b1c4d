/*
 * Carries only an integer resCode field from a response body.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * resCode
 */
public class CommonResCodeBean implements BaseBean {
    public int resCode;
}
