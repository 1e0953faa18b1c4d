/*
 * Fragment-side callbacks that receive the position bean looked up by key, or a failure notice
 * that carries no data.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.home.train.main.today.bean.GetPositionBean;
import com.calvoria.zbase.base.BaseFragmentView;

public interface IGetPositionByKey extends BaseFragmentView {

    void setPositionByKey(GetPositionBean bean);
    void setPositionByKeyFailed();
}
