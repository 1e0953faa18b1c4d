/*
 * Carries one NewRunGroupTaskList object, stored by reference, so receivers see the sender's
 * instance.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.NewRunGroupTaskList;

public class EventClickRunGroupTask {
    public NewRunGroupTaskList taskListBean;

    public EventClickRunGroupTask(NewRunGroupTaskList taskListBean) {
        this.taskListBean = taskListBean;
    }
}
