/*
 * Reports adding a bank card: a result bean on success, a plain failure, or an error carrying a
 * message.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.MiniClubSetBankSuccessBean;

public interface IMiniCLubAddBankView {
    void addBankSuccess(MiniClubSetBankSuccessBean bankListBean);
    void addBankFailed();
    void addBankError( String msg);

}
