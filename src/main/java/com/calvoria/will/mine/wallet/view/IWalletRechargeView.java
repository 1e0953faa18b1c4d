/*
 * Covers two recharge steps: creating the recharge order (bean or failure) and the payment result,
 * delivered as an order pay bean, plus a general recharge failure.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.WalletRechargeBean;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.pay.presenter.OrderPayBean;

/**
 * 充值 view
 */

public interface IWalletRechargeView extends BaseActivityView {
    void rechargeFailed();
    void rechargeOrder(WalletRechargeBean rechargeBean);
    void rechargeOrderFailed();
    void recharge(OrderPayBean rechargePayResultBean);
}
