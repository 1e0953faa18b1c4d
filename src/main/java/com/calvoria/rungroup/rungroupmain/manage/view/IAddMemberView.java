/*
 * Success and failure callbacks for adding a member and for a check step.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IAddMemberView extends BaseActivityView {
    void addSuccess();
    void addFailed();
    void checkSuccess();
    void checkFailed();
}
