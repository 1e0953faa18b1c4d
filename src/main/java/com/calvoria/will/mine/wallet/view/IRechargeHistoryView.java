/*
 * Receives one recharge history bean on success or a failure callback, on top of the base activity
 * view contract.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.zbase.base.BaseActivityView;

/**
 * 流水历史 view
 */

public interface IRechargeHistoryView extends BaseActivityView {
    void rechargeHistory(RechargeHistory rechargeHistoryInfo);
    void rechargeHistoryFailed();
}
