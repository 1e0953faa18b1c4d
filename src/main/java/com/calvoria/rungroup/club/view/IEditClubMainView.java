/*
 * EditClubMainPresenter reports each edit request through one of these two callbacks.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IEditClubMainView extends BaseActivityView {
    void editClubMainSuccess();
    void editClubMainFailed();
}
