/*
 * One applicant entry: plain fields plus a list of ApplyRequired title and content pairs, with no
 * logic.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class ApplyPersonListBean {

    public int applyid;
    public String face;
    public String username;
    public String invitername;
    public String phone;
    public int departmentid;
    public String departmentname;
    public String applytime;
    public int status;
    public int userid;
    public String approval;
    public List<ApplyRequired> required;

    /**
     * A non-static inner class, so each instance needs an enclosing ApplyPersonListBean to be
     * created.
     */
    public class ApplyRequired {

        public String title;
        public String content;
    }
}
