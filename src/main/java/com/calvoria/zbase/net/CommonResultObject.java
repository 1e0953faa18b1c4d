/*
 * Keeps a result field of any JSON shape as a plain Object.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.base.BaseBean;

public class CommonResultObject implements BaseBean{
    public Object result;
}
