/*
 * Reports setting the payment password as success, failure, or error.
 */
package com.calvoria.will.mine.wallet.view;

public interface ISetPayPwdView {
    void setPayPwdSuccess();
    void setPayPwdFailed();
    void setPayPwdError();
}
