/*
 * Success returns an int status, and failure carries nothing. Both sit on BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISetRungroupTaskSwitchAd extends BaseActivityView {
    void setSwitchAd(int status);

    void setSwitchAdFailed();
}
