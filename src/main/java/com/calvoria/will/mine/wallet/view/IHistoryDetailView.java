/*
 * Receives one transaction's detail bean on success, or a failure callback when loading fails.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.HistoryDetailBean;

/**
 * 交易详情 view
 */

public interface IHistoryDetailView {
    void setWalletDetail(HistoryDetailBean historyDetailBean);

    void getWalletDetailFailed();
}
