/*
 * Loads course tag details and paged course lists for an ICoureseListView through the
 * CourseListModel Retrofit service, running each request on the io scheduler and delivering the
 * result on the main thread. init() creates the service from the application's Retrofit instance.
 * page is state shared with the fragment: the fragment resets it to 1, each list request sends its
 * current value, and each successful list response raises it by one. Each callback returns early
 * when getView() is null.
 */
package com.calvoria.home.train.courselist.presenter;

import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.model.CourseListModel;
import com.calvoria.home.train.courselist.view.ICoureseListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListPresenter extends BasePresenter<ICoureseListView> {
	public CourseListPresenter(ICoureseListView view) {
		super(view);
	}

	private CourseListModel mModel;
	/**
	 * Sends only the token; a transport failure and a response ServerErrorUtil rejects both end in
	 * getCourseTagDetailFail.
	 */
	public void getCourseTagDetail() {
		Map<String, Object> map = new HashMap<>();
		map.put("token", mLoginKey);
		mModel.getCourseTagDetail(WillRequestUtil.getAppCommParams(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<CourseTagDetail>>() {
					@Override
					public void onFail(Throwable t) {
						if (getView() == null) {
							return;
						}
						getView().getCourseTagDetailFail();
					}

					@Override
					public void onSuccess(BaseResult<CourseTagDetail> cpList) {
						if (getView() == null) {
							return;
						}
						if (ServerErrorUtil.isSuccess(cpList, true)) {
							getView().setCourseTagDetail(cpList.data);
						} else {
							getView().getCourseTagDetailFail();
						}
					}
				});
	}


	/**
	 * Next page to request; it starts at 1 and only a successful list response raises it.
	 */
	private int page = 1;
	public int getCurrentPage() {
		return page;
	}

	public void setCurrentPage(int page) {
		this.page = page;
	}

	public void getTrainCourseList(int categroy_id, int sort_tag_id, String filtrate_tags_json) {

		// Null or empty filter becomes an empty JSON array before sending.
		if (filtrate_tags_json == null || filtrate_tags_json.isEmpty()) {
			filtrate_tags_json = "[]";
		}
		Map<String, Object> map = new HashMap<>();
		map.put("token", mLoginKey);
		// page is read when the request is built, so it reflects only responses that have already
		// succeeded.
		map.put("page", "" + page);
		map.put("categroy_id", "" + categroy_id);
		map.put("sort_tag_id", "" + sort_tag_id);
		map.put("filtrate_tags_json", "" + filtrate_tags_json);
		mModel.getTrainCourseList(WillRequestUtil.getAppCommParams(map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<List<CourseListBean>>>() {
					@Override
					public void onDisposable(Disposable d) {
						super.onDisposable(d);
						// Kept so that cancelRequest drops this page when the list restarts.
						disposableList.add(d);
					}

					@Override
					public void onFail(Throwable t) {
						if (getView() == null) {
							return;
						}
						getView().setCourseListFail();
					}

					@Override
					public void onSuccess(BaseResult<List<CourseListBean>> cpList) {
						if (getView() == null) {
							return;
						}
						if (ServerErrorUtil.isSuccess(cpList, true)) {
							// Raised before rows are handed over, so the next load-more asks for
							// the following page: page 1 succeeds, page becomes 2. A failed or
							// cancelled request leaves it unchanged.
							page += 1;
							getView().setCourseList(cpList.data);
						} else {
							getView().setCourseListFail();
						}
					}
				});
	}

	@Override
	public void init() {
		// Builds the Retrofit service that both request methods use through mModel.
		mModel = BaseApplication.instance().getApiRetrofit().create(CourseListModel.class);

	}
}
