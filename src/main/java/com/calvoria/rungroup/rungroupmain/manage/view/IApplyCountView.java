/*
 * Callbacks that deliver an application count as an int, or report failure.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IApplyCountView extends BaseActivityView {
    void getApplyCountSuccess(int count);
    void getApplyCountFailed();
}
