/*
 * Extends BaseActivityView with callbacks for a loaded member list, success or failure of deleting
 * a member, and adding a user role.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubMemberListResultBean;

public interface IClubMemberListView extends BaseActivityView {
    void getClubMemberList(ClubMemberListResultBean result);
    void deleteClubMemberSuccess();
    void deleteClubMemberFailed();
    void addUserRoleSuccess();
}
