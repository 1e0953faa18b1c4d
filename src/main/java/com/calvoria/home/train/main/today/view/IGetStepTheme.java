/*
 * Success and failure callbacks for fetching the home step theme.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.zbase.bean.HomeStepThemeBean;

public interface IGetStepTheme {
    void getThemeSuccess(HomeStepThemeBean bean);
    void getThemeFailed();
}
