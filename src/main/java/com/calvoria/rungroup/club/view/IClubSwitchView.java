/*
 * ClubSwitchPresenter calls these with the requested status after a successful switch change.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IClubSwitchView extends BaseActivityView {

    void setOpenAuth(int openAuth);
    void setOpenInvite(int openInvite);
}
