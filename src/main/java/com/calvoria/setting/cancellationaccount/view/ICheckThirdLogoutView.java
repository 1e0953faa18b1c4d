/*
 * Receives the server status from CheckThirdLogoutPresenter, or a failure signal.
 */
package com.calvoria.setting.cancellationaccount.view;

public interface ICheckThirdLogoutView {
    void checkThirdLogout(int code);

    void checkThirdLogoutFailed();
}
