/*
 * Callback that PersonalDataPresenter's sibling SetPersonPrivacyPresenter calls with the confirmed
 * privacy type and status.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISetPersonPrivacyView extends BaseActivityView {
    void setPrivacy(int type, int status);
}
