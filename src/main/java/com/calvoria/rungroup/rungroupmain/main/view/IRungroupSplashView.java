/*
 * Receives a list of WillSplashADBean. It also has three success callbacks with no data,
 * setAdvDeleteSuccess, setAdvIsUseSuccess and setGiveUpSuccess, and declares no failure callback.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.WillSplashADBean;

import java.util.List;

public interface IRungroupSplashView extends BaseActivityView {
    void getSplashList(List<WillSplashADBean> list);

    void setAdvDeleteSuccess();
    void setAdvIsUseSuccess();
    void setGiveUpSuccess();
}
