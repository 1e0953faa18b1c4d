/*
 * Delivers a list of MyActivityBean entries for management through lists, or reports failure
 * through listsFailed.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IManageActiveListView extends BaseActivityView {
    void lists(List<MyActivityBean> beanList);
    void listsFailed();
}
