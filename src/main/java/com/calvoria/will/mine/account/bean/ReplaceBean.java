/*
 * Data holder with two public int fields, res and status, and no behaviour.
 */
package com.calvoria.will.mine.account.bean;

import com.calvoria.zbase.base.BaseBean;

public class ReplaceBean implements BaseBean {
    public int res;
    public int status;
}
