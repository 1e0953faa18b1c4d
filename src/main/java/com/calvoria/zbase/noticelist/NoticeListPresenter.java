/*
 * Loads the notice list for one company and passes it to the view. init builds the Retrofit
 * service that getNoticeList calls through mModel, so init has to run before any request. The
 * request runs on the io scheduler, and its result is delivered on the Android main thread. The
 * view is checked there before it is used, because it may be gone by then.
 */
package com.calvoria.zbase.noticelist;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListPresenter extends BasePresenter<INoticeListView> {
	private INoticeListModel mModel;

	public NoticeListPresenter(INoticeListView view) {
		super(view);
	}


	@Override
	public void init() {
		mModel = BaseApplication.instance().getApiRetrofit().create(INoticeListModel.class);
	}

	public void getNoticeList(int companyId) {
		Map<String, Object> temp = new HashMap<>();
		// The token comes from mLoginKey, inherited from BasePresenter, and the shared parameter
		// helper is applied to the map before it is sent.
		temp.put("token", mLoginKey);
		temp.put("company_id", companyId);
		mModel.getNoticeList(WillRequestUtil.getAppCommParams(temp))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<List<NoticeListBean>>>() {

					@Override
					public void onSuccess(BaseResult<List<NoticeListBean>> o) {
						if (getView() == null) {
							return;
						}
						// A result that ServerErrorUtil rejects never reaches the view, and a
						// network failure only runs the detached-view check.
						if (ServerErrorUtil.isSuccess(o, true)) {
							getView().getNoticeList(o.data);
						}
					}

					@Override
					public void onFail(Throwable e) {
						if (getView() == null) {
							return;
						}
					}
				});
	}
}
