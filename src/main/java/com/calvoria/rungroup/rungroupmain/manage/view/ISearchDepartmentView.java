/*
 * Delivers department search results as a list of SearchDepartmentBean entries, or reports
 * failure.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.SearchDepartmentBean;

import java.util.List;

public interface ISearchDepartmentView extends BaseActivityView {
    void searchDepartmentSuccess(List<SearchDepartmentBean> list);
    void searchDepartmentFailed();
}
