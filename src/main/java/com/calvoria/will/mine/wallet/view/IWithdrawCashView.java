/*
 * Reports a withdrawal as success, failure, error, or a separate password error.
 */
package com.calvoria.will.mine.wallet.view;

public interface IWithdrawCashView {
    void cashWithdrawalSuccess();
    void cashWithdrawalFailed();
    void cashWithdrawalError();
    void pwdError();
}
