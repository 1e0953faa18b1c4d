/*
 * Marks one notice as read for a company and tells the view which notice it was. init must run
 * first, because it builds the Retrofit service stored in mModel. readNotice sends the token,
 * company id and notice id as form fields. It runs the call on the io scheduler and switches back
 * to the main thread for the callbacks.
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
import java.util.Map;

public class ReadNoticePresenter extends BasePresenter<IReadNoticeView> {
	private IReadNoticeModel mModel;

	public ReadNoticePresenter(IReadNoticeView view) {
		super(view);
	}

	@Override
	public void init() {
		mModel = BaseApplication.instance().getApiRetrofit().create(IReadNoticeModel.class);
	}

	public void readNotice(int companyId, int notice_id) {
		Map<String, Object> temp = new HashMap<>();
		temp.put("token", mLoginKey);
		temp.put("company_id", companyId);
		temp.put("notice_id", notice_id);
		mModel.readNotice(WillRequestUtil.getAppCommParams(temp))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<Object>>() {

					@Override
					public void onSuccess(BaseResult<Object> o) {
						// Each callback returns early when the view has detached while the request
						// was in flight.
						if (getView() == null) {
							return;
						}
						if (ServerErrorUtil.isSuccess(o, true)) {
							// The id passed to the view is the notice_id argument captured by this
							// callback, not a value read from the response.
							getView().readNoticeSuccess(notice_id);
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
