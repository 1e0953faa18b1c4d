/*
 * Callbacks a view implements to learn whether adding a child master succeeded or failed.
 */
package com.calvoria.rungroup.rungroupmain.permission.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IAddChildMasterView extends BaseActivityView {
    void addChildMasterSuccess();
    void addChildMasterFailed();
}
