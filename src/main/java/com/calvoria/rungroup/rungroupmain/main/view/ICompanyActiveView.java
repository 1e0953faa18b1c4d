/*
 * Extends BaseActivityView with three callbacks: a list of MyActivityBean on success, a failure
 * signal with no data, and a separate no-argument unJoinCompany notice.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface ICompanyActiveView extends BaseActivityView {
    void myActivitySuccess(List<MyActivityBean> data);

    void myActivityFailed();

    void unJoinCompany();
}
