/*
 * Callbacks that CheckPhoneCodePresenter calls on the main thread with a verification result.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICheckPhoneCodeView extends BaseActivityView {

    void checkCodeSuccess();

    void checkCodeFailed();
}
