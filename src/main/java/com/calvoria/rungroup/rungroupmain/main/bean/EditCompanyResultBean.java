/*
 * Returns the id of the company affected by an edit request.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class EditCompanyResultBean {
    public int company_id;
}
