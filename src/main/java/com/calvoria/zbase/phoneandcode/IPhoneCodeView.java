/*
 * Callbacks that PhoneCodePresenter calls on the main thread after an SMS code request.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseActivityView;

public interface IPhoneCodeView extends BaseActivityView {

    void getPhoneCodeSuccess();

    void getPhoneCodeFailed();
}
