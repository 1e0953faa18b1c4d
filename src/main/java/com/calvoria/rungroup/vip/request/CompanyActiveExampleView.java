/*
 * Callbacks through which CompanyActiveExamplePresenter hands successful response data to the
 * screen on the main thread.
 */
package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.bean.CompanyActiveExampleListBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeResultBean;

import java.util.List;

public interface CompanyActiveExampleView {
    void setList(List<CompanyActiveExampleListBean> list);

    void setThemeList(List<CompanyActiveExampleThemeResultBean> list);
}
