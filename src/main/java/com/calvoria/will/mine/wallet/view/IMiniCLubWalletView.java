/*
 * Receives the loaded wallet bean through a single callback, with no failure path.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.MiniClubWalletBean;

public interface IMiniCLubWalletView {
    void setMiniClubMyWallet(MiniClubWalletBean myWalletBean);
}
