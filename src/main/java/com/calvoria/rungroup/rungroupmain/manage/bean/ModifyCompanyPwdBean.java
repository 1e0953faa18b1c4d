/*
 * Holds a single String, code, with no behaviour or checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class ModifyCompanyPwdBean {

    public String code;
}
