/*
 * Extends BaseActivityView with a callback for a ClubRolePersonAllRoleBean, plus success callbacks
 * for two kinds of deletion.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;

public interface IClubRolePersonAllRoleView extends BaseActivityView {
    void getClubRolePersonAllRole(ClubRolePersonAllRoleBean bean);
    void deleteAllRoleAllSuccess();
    void deleteRolePersonSuccess();
}
