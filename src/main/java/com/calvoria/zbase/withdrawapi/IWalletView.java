/*
 * Receives either the wallet list or a failure notice from the presenter.
 */
package com.calvoria.zbase.withdrawapi;

import com.calvoria.zbase.bean.MyWalletBean;

import java.util.List;

public interface IWalletView {
    void getMyWallet(List<MyWalletBean> list);
    void getWalletFailed();
}
