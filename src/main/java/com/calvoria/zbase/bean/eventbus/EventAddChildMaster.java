/*
 * Holds a reference to a RunGroupUserBean; the constructor stores that same object, not a copy.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.RunGroupUserBean;

public class EventAddChildMaster {
    public RunGroupUserBean runGroupUserBean;

    public EventAddChildMaster(RunGroupUserBean runGroupUserBean) {
        this.runGroupUserBean = runGroupUserBean;
    }
}
