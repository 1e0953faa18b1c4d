/*
 * Callback a screen implements to receive the notice list that NoticeListPresenter fetched.
 */
package com.calvoria.zbase.noticelist;

import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface INoticeListView extends BaseActivityView {

	void getNoticeList(List<NoticeListBean> data);
}
