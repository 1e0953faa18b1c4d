/*
 * Single BaseActivityView callback that hands over a list of UnionListBean, with no failure
 * callback.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.UnionListBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IUnionListView extends BaseActivityView {
    void lists(List<UnionListBean> unionListBeans);
}
