/*
 * Extends BaseActivityView with one callback that receives club activities as MyActivityBean
 * items.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IClubActiveView extends BaseActivityView {
    void getClubActiveList(List<MyActivityBean> list);

}
