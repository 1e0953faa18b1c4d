/*
 * BaseFragmentView callback that receives a list of VipSignDaysBean. No failure path is declared.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.VipSignDaysBean;

import java.util.List;

public interface IVipSignListView extends BaseFragmentView {
    void getVipSignDays(List<VipSignDaysBean> beanList);
}
