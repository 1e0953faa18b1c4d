/*
 * Wraps the withdrawal WeChat account, typed as Object so any JSON shape is accepted.
 */
package com.calvoria.will.mine.wallet.bean;

public class WithDrawCashWeChat {
    /**
     * account : {"wxheader":"...","wxnickname":"..."}
     */

    public Object account;


}
