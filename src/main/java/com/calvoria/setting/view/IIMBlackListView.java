/*
 * Receives the blacklist entries the presenter loads, on the main thread.
 */
package com.calvoria.setting.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.IMBlackListBean;

import java.util.List;

public interface IIMBlackListView extends BaseActivityView {

    void getBlackList(List<IMBlackListBean> list);

}
