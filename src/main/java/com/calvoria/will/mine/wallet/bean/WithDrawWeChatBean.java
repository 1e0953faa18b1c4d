package com.calvoria.will.mine.wallet.bean;

/**
 * Payload of IWalletAccountModel.bindWxCashAccount: the nickname and avatar URL of the bound
 * WeChat account.
 */
public class WithDrawWeChatBean {

    /**
     * wxnickname : WeChat nickname
     * wxheader : WeChat avatar URL
     */

    public String wxnickname;
    public String wxheader;


}
