/*
 * Declares two separate BaseActivityView callbacks, one with a WBShopResultBean and one with a
 * WBResultBean. Neither has a failure counterpart.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.WBResultBean;
import com.calvoria.zbase.bean.WBShopResultBean;

public interface IWBShopView extends BaseActivityView {
    void getWBShopData(WBShopResultBean bean);

    void getWBInfo(WBResultBean bean);
}
