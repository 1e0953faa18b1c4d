/*
 * Receives wallet history as a list of entries and, through a separate callback, a summary bean;
 * neither has a failure callback.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.MiniClubWalletHistoryBean;
import com.calvoria.zbase.bean.MiniClubWalletSumBean;

import java.util.List;

public interface IMiniCLubWalletHistoryView {
    void setMiniClubWalletHistory(List<MiniClubWalletHistoryBean> walletBeans);

    void setSum(MiniClubWalletSumBean sumBean);
}
