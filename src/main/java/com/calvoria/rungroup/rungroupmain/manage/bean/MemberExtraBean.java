/*
 * Holds plain fields plus a list of SelectMemberDataEnty entries, with no logic.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class MemberExtraBean {

    public int id;
    public int company_id;
    public String title;
    public String content;
    public int type;
    public int verification;
    public int status;
    public int required;
    public int created_at;
    public String name;
    public List<SelectMemberDataEnty> select_data;
    /**
     * Starts at -1 rather than the default 0 until something assigns it.
     */
    public int selectId = -1;

}
