/*
 * View callback that receives the list of joined activities.
 */
package com.calvoria.active.view;

import com.calvoria.zbase.bean.ActiveCommonListBean;

import java.util.List;

public interface IJoinedActiveView {
    void setJoinedActiveList(List<ActiveCommonListBean> list);
}
