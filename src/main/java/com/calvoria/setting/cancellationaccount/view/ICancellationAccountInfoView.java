/*
 * Callbacks that CancellationAccountInfoPresenter makes on the main thread, one success and one
 * failure per request.
 */
package com.calvoria.setting.cancellationaccount.view;

import com.calvoria.setting.cancellationaccount.bean.LogoutUserInfo;

public interface ICancellationAccountInfoView {
    void getLogoutUserInfo(LogoutUserInfo code);

    void getLogoutUserInfoFailed();

    void logout();

    void logoutFailed();
}
