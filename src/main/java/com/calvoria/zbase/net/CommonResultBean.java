/*
 * Carries only an integer result field from a response body.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

public class CommonResultBean implements BaseBean {
    public int result;
}
