/*
 * Wraps one NewTodayTaskListBean by reference; a null argument is stored without complaint.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.NewTodayTaskListBean;

public class EventClickTodayTask {
    public NewTodayTaskListBean taskListBean;

    public EventClickTodayTask(NewTodayTaskListBean taskListBean) {
        this.taskListBean = taskListBean;
    }
}
