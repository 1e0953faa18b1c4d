/*
 * Callback for a tap on a wallet detail entry, passing an int mark.
 */
package com.calvoria.will.mine.wallet.listener;

public interface OnWalletDetailClickListener {
    void onDetailClick(int mark);
}
