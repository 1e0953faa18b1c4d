/*
 * Callbacks for loading a club's application list as one result bean and for auditing a request.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubApplyListResultBean;

public interface IApplyClubListView extends BaseActivityView {
    void getApplyPersonList(ClubApplyListResultBean clubApplyListResultBean);

    void getApplyPersonListFailed();

    void auditRequestSuccess();

    void auditRequestFailed();
}
