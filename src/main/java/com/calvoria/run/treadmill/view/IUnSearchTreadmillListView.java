/*
 * Callbacks through which a screen receives the list of UnSearchTreadmillListBean records, or
 * learns that fetching it failed.
 */
package com.calvoria.run.treadmill.view;

import com.calvoria.run.bean.UnSearchTreadmillListBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IUnSearchTreadmillListView extends BaseActivityView{
    void getList(List<UnSearchTreadmillListBean> data);
    void getListFailed();
}
