/*
 * Delivers members as a list of RunGroupUserBean entries, or reports that loading them failed.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupUserBean;

import java.util.List;

public interface IMemberView extends BaseActivityView {
    void getMemberSuccess(List<RunGroupUserBean> data);
    void getMemberFailed();
}
