/*
 * Single callback that delivers the user's privacy settings bean to the screen.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.PersonPrivacyBean;

public interface IGetPersonPrivacyView extends BaseActivityView {
    void getPrivacy(PersonPrivacyBean s);
}
