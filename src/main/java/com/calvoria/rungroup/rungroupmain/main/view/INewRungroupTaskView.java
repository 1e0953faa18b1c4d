/*
 * Groups three request outcomes on one BaseActivityView: the task itself as a NewRungroupTask, its
 * top info as a RungroupTaskTopInfo, and a receive action. Each of the two loads has its own
 * failure callback with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskDoubleReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewRungroupTaskReciveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupTaskTopInfo;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.NewRungroupTask;

public interface INewRungroupTaskView extends BaseActivityView {
    void getNewRungroupTask(NewRungroupTask newRungroupTask);

    void getNewRungroupTaskFailed();

    void getNewRungroupTaskTopInfo(RungroupTaskTopInfo task);

    void getNewRungroupTaskTopInfoFailed();

    void receiveTask(NewRungroupTaskReciveBean data);

    /**
     * Receiving has two success shapes, plain and double, and only one failure callback,
     * receiveTaskFailed, is declared for both.
     */
    void receiveTaskDouble(NewRungroupTaskDoubleReciveBean data);

    void receiveTaskFailed();
}
