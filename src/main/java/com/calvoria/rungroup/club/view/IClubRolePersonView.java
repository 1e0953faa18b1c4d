/*
 * Extends BaseActivityView with one callback that receives a ClubRolePersonBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubRolePersonBean;

public interface IClubRolePersonView extends BaseActivityView {
    void getClubRolePerson(ClubRolePersonBean bean);
}
