/*
 * Success and failure pairs for four toggles (audit, password, search and member invitation), plus
 * a callback that passes a company password string.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISwitchView extends BaseActivityView {
    void switchAudit();
    void switchAuditFailed();
    void switchPwd();
    void switchPwdFailed();
    void switchSearch();
    void switchSearchFailed();
    void switchMemberInvited();
    void switchMemberInvitedFailed();

    void modifyCompanyPwd(String pwd);
}
