/*
 * Carries the join status code returned after applying to join a company.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class ApplyJoinCompanyBean {
    public int join_status;
}
