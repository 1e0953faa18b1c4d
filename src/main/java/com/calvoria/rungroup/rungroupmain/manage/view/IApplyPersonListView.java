/*
 * Callbacks that deliver applicants as a list of ApplyPersonListBean, each with a matching failure
 * callback for loading and for auditing.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IApplyPersonListView extends BaseActivityView {
    void getApplyPersonListSuccess(List<ApplyPersonListBean> personListBean);
    void getApplyPersonListFailed();

    void auditRequestSuccess();
    void auditRequestFailed();
}
