/*
 * Reports the outcome of a gold withdrawal request as success or failure.
 */
package com.calvoria.will.mine.wallet.view;

public interface IGoldsWithdrawView {
    void goldsWithdrawSuccess();
    void goldsWithdrawFailed();
}
