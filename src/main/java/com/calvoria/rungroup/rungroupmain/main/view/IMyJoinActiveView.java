/*
 * Success delivers one MyJoinActiveBean, and failure is a separate callback with no data. Both sit
 * on BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.MyJoinActiveBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IMyJoinActiveView extends BaseActivityView {
    void myJoinActive(MyJoinActiveBean data);

    void myJoinActiveFailed();
}
