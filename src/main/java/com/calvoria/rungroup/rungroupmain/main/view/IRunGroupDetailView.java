/*
 * Success passes a RunGroupDetailBean. Failure passes an int status code rather than no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupDetailBean;

/**
 * 跑团详情主页View类
 */
public interface IRunGroupDetailView extends BaseActivityView {
    void setRunGroupMain(RunGroupDetailBean bean);

    void setRunGroupMainFail(int status);
}
