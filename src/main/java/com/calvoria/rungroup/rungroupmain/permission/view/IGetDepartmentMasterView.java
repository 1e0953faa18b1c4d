/*
 * Callback view that receives the department master list on success; no failure callback is
 * declared here.
 */
package com.calvoria.rungroup.rungroupmain.permission.view;

import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IGetDepartmentMasterView extends BaseActivityView {
    void getDepartmentMasterSuccess(List<DepartmentMasterListBean> list);//返回成功
}
