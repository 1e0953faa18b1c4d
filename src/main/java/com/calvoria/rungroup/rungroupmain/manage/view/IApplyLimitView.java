/*
 * Unlike its siblings, it does not extend BaseActivityView; it receives a list of limit entries
 * and an update-success signal.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.bean.ApplyLimitListBean;

import java.util.List;

public interface IApplyLimitView {

    void setApplyLimitList(List<ApplyLimitListBean> list);

    void updateSuccess();
}
