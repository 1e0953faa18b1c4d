/*
 * Receives wallet history entries as a list, or a failure callback, and also takes on the base
 * activity view contract.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

/**
 * 钱包流水 view
 */

public interface IWalletHistoryView extends BaseActivityView {

    void setWalletHistoryList(List<WalletHistoryBean> walletHistoryBeans);
    void getWalletHistoryFail();
}
