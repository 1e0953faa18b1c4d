/*
 * Notified only when changing the money-receiving account succeeds; no failure callback exists.
 */
package com.calvoria.will.mine.wallet.view;

public interface IMiniClubMoneyReceiverView {
    void changeMoneyAccountSuccess();
}
