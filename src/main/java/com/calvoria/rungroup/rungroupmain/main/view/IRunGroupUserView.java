/*
 * BaseActivityView pair that delivers a list of RunGroupUserBean on success or a failure signal
 * with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupUserBean;

import java.util.List;

public interface IRunGroupUserView extends BaseActivityView {
    void geRunGroupUser(List<RunGroupUserBean> beans);

    void geRunGroupUserFailed();
}
