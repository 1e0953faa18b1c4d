/*
 * The callback through which the presenter delivers a successfully fetched module list.
 */
package com.calvoria.zbase.widget.commontopbanner;

import com.calvoria.zbase.bean.HomeModuleResultBean;

import java.util.List;

public interface IHomeModuleView {

    void setHomeModule(List<HomeModuleResultBean> list);
}
