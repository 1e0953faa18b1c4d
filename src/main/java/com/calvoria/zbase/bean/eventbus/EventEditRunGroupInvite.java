/*
 * Carries a run group's invite settings: three 1/0 flags plus member_invite and the company_pwd
 * text, all set together by one five-argument constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventEditRunGroupInvite {
    public int company_pwd_status;//是否启用口令 1是0否
    public int audit_open_status;//入群是否需要管理员审核 1是0否
    public int is_private;//战队是否私密 1是0否
    public int member_invite;
    public String company_pwd;

    /**
     * Argument order matches the field order; because all four leading parameters are int,
     * swapping them still compiles.
     */
    public EventEditRunGroupInvite(int company_pwd_status, int audit_open_status, int is_private, int member_invite, String company_pwd) {
        this.company_pwd_status = company_pwd_status;
        this.audit_open_status = audit_open_status;
        this.is_private = is_private;
        this.member_invite = member_invite;
        this.company_pwd = company_pwd;
    }
}
