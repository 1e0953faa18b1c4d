/*
 * Callback contract receiving a list of active entries, or notice that loading them failed.
 */
package com.calvoria.zbase.widget.homeviews.view;

import com.calvoria.zbase.bean.ActiveCommonListBean;

import java.util.List;

public interface IGetActiveView {
    void setActiveList(List<ActiveCommonListBean> list);
    void setActiveListFailed();
}
