/*
 * Fragment view callbacks that receive the active ad list and the club activity list, each with
 * its own failure callback.
 */
package com.calvoria.active.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveAllClubActiveListBean;

import java.util.List;

public interface IActiveModuleView extends BaseFragmentView {
    void setActiveAd(List<ActiveADBean> list);

    void setActiveAdFailed();

    void setClubActiveList(ActiveAllClubActiveListBean res);

    void setClubActiveListFailed();

}
