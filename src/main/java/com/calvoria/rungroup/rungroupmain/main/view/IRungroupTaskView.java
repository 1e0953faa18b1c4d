/*
 * BaseActivityView pair that delivers a list of RunGroupTaskBean on success or a failure signal
 * with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupTaskBean;

import java.util.List;

public interface IRungroupTaskView extends BaseActivityView {
    void getRungroupTask(List<RunGroupTaskBean> taskBeanList);

    void getRungroupTaskFailed();
}
