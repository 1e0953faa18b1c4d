/*
 * Extends BaseActivityView with a pair of success and failure callbacks, neither of which carries
 * data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICreateSplashView extends BaseActivityView {
    void createSplashSuccess();

    void createSplashFailed();
}
