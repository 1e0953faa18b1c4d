/*
 * Carries only an integer res field parsed from a response body.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

/**
 * 返回的json中“res”这个key
 */

public class CommonResBean implements BaseBean{
    public int res;
}
