/*
 * Receives the loaded bank result bean through a single callback.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.MiniClubMyBankResultBean;

public interface IMiniCLubMyBankView {
    void setMiniClubMyBank(MiniClubMyBankResultBean myWalletBean);
}
