/*
 * Extends BaseFragmentView rather than BaseActivityView. It offers two success shapes, a list of
 * HotActiveBean or one NewHotActiveResultBean, and a single failure callback with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.HotActiveBean;
import com.calvoria.rungroup.rungroupmain.main.bean.NewHotActiveResultBean;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IHotActive extends BaseFragmentView {
    void getHotActiveSuccess(List<HotActiveBean> activeBeans);

    void getHotActiveFailed();

    void getNewHotActiveSuccess(NewHotActiveResultBean resultBean);
}
