/*
 * Standalone interface that receives a list of RunGroupNoticeListBean. It declares no failure
 * callback.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.bean.RunGroupNoticeListBean;

import java.util.List;

public interface IGetRungroupNoticeView {
    void getNoticeSuccess(List<RunGroupNoticeListBean> list);
}
