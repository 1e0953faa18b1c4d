/*
 * Declares BaseActivityView success and failure callbacks, neither of which carries data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 * 跑团切换
 */
public interface ISetRungroupSwitchName extends BaseActivityView {
    void setSwitchNameSuccess();

    void setSwitchNameFailed();
}
