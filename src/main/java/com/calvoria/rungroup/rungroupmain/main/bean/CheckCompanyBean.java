/*
 * Reports a join status alongside the current and maximum allowed join counts.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class CheckCompanyBean {
    public int join_status;
    public int max_join_num;
    public int join_num;
}
