/*
 * Callbacks the search presenter calls on the main thread, with the result list on success and
 * searchCompanyFail otherwise.
 */
package com.calvoria.rungroup.fragment.view;

import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IFindRunGroupView extends BaseActivityView {

    void searchCompanyFail();

    void setRunGroupList(List<FindRunGroupBean> reaultList);

}
