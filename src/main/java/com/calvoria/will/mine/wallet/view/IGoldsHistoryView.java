/*
 * Screen callbacks for gold history and integral history. Each load has a matching failure
 * callback, and the interface also takes on the base activity view contract.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.GoldsHistoryBean;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IGoldsHistoryView extends BaseActivityView {
    void setGoldsHistory(GoldsHistoryBean historyBean);
    void setGoldsHistoryFailed();

    void setIntegralInfo(List<IntegralHistoryBean> integralHistoryBeans);
    void setIntegralInfoFailed();
}
