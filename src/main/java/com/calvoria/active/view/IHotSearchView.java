/*
 * View callbacks that deliver the hot search list or report that loading it failed.
 */
package com.calvoria.active.view;

import com.calvoria.zbase.bean.ActiveHotSearchBean;

import java.util.List;

public interface IHotSearchView {
    public void get_search_hot_list(List<ActiveHotSearchBean> list);

    public void get_search_hot_list_failed();
}
