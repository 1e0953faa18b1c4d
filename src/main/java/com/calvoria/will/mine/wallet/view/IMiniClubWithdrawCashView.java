/*
 * Reports a cash withdrawal as success, failure, or error, none carrying a message.
 */
package com.calvoria.will.mine.wallet.view;

public interface IMiniClubWithdrawCashView {
    void cashWithdrawalSuccess();
    void cashWithdrawalFailed();
    void cashWithdrawalError();
}
