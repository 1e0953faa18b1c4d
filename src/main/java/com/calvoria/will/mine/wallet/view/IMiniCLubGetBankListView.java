/*
 * Receives the loaded list of bank entries through one callback.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.BankListBean;

import java.util.List;

public interface IMiniCLubGetBankListView {
    void setBankList(List<BankListBean> list);
}
