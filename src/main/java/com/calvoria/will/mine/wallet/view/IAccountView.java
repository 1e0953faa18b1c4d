/*
 * Callbacks a presenter uses to report whether binding or unbinding the withdrawal account
 * succeeded or failed.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.will.mine.wallet.bean.WithDrawWeChatBean;

public interface IAccountView {
    void bindCashAccount(WithDrawWeChatBean bindBean);//绑定微信支付

    void bindCashAccountFailed();

    void unbindCashAccount();//解除绑定提现账号

    void unbindCashAccountFailed();
}
