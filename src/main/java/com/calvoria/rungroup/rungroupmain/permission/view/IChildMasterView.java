/*
 * Callback view that receives the loaded child master list as user beans, or a failure notice.
 */
package com.calvoria.rungroup.rungroupmain.permission.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupUserBean;

import java.util.List;

public interface IChildMasterView extends BaseActivityView {
    void getChildMasterSuccess(List<RunGroupUserBean> list);

    void getChildMasterFailed();
}
