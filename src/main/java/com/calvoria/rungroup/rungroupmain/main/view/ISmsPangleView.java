/*
 * Declares four BaseActivityView callbacks. getUnActivePeople carries a RunGroupUserBean list,
 * setSmsPangle carries a SmsPangleBean, and the notifyPeople success and failure outcomes carry no
 * data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.SmsPangleBean;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupUserBean;

import java.util.List;

public interface ISmsPangleView extends BaseActivityView {
    void getUnActivePeople(List<RunGroupUserBean> list);

    void setSmsPangle(SmsPangleBean smsPangleBean);

    void notifyPeopleSuccess();

    void notifyPeopleFailed();
}
