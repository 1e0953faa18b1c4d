/*
 * Reads the res field as text rather than as a number.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * 响应码
 */
public class CommonStringResBean implements BaseBean {
    public String res;
}
