/*
 * Extends BaseActivityView with callbacks for a loaded list of ClubRoleBean or a failed load.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubRoleBean;

import java.util.List;

public interface IClubRoleView extends BaseActivityView {
    void getClubRole(List<ClubRoleBean> list);
    void getClubRoleFailed();
}
