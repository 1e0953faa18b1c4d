/*
 * Reports a payment-password check as success, failure, or error.
 */
package com.calvoria.will.mine.wallet.view;

public interface INewCheckPayPwdView {
    void checkPayPwdSuccess();
    void checkPayPwdFailed();
    void checkPayPwdError();
}
