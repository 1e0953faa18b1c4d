/*
 * Extends BaseActivityView with callbacks for creating a club role and for deleting one.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IClubCreateRoleView extends BaseActivityView {

    void createClubRoleSuccess();
    void createClubRoleFailed();
    void deleteClubRoleSuccess();
}
