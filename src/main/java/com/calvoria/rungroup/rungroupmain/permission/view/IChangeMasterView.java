/*
 * Callbacks reporting success or failure of two separate operations: changing the master and
 * changing the club master.
 */
package com.calvoria.rungroup.rungroupmain.permission.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IChangeMasterView extends BaseActivityView {
    void changeMasterSuccess();

    void changeMasterFailed();

    void changeClubMasterSuccess();

    void changeClubMasterFailed();
}
