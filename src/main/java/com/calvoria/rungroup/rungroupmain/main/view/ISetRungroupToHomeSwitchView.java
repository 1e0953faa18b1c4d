/*
 * Same shape as ISetRungroupTaskSwitchAd: an int status on success and no data on failure.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 * 跑团开关
 */
public interface ISetRungroupToHomeSwitchView extends BaseActivityView {
    void setSwitchSuccess(int status);

    void setSwitchFailed();
}
