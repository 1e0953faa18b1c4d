/*
 * Loads course details and joins a course on behalf of ICourseDetailView, and init must create the
 * Retrofit service before either request runs. Each request builds a form map with the login
 * token, runs on the IO scheduler and reports back on the main thread. A null view silences the
 * callback, and a non-success result reaches the view through the same fail callback as a network
 * error.
 */
package com.calvoria.home.train.detital.presenter;

import com.calvoria.home.train.detital.model.CourseDetailModel;
import com.calvoria.home.train.detital.view.ICourseDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailPresenter extends BasePresenter<ICourseDetailView> {
    /**
     * Null until init runs, so the request methods throw NullPointerException if they are called
     * first.
     */
    private CourseDetailModel mModel;

    public CourseDetailPresenter(ICourseDetailView iCourseDetailView) {
        super(iCourseDetailView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(CourseDetailModel.class);
    }

    public void getDetailData(String courserId) {
        Map<String, Object> params = new HashMap<>();
        // mLoginKey comes from BasePresenter and is sent as the token field.
        params.put("token", mLoginKey);
        params.put("couseid", courserId);

        // The map passes through WillRequestUtil.getAppCommParams before sending. Switching to the
        // main thread lets the callbacks touch views directly.
        mModel.getDetailData(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CourseDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives, so the callback
                        // does nothing in that case.
                        if (getView() == null) return;

                        getView().getDetitalFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<CourseDetailBean> result) {
                        if (getView() == null) return;

                        // A response that arrived is still judged by ServerErrorUtil.isSuccess, so
                        // a server-side error reaches the view as getDetitalFail, the same as a
                        // network failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getDetitalDataSucess(result.data);
                        } else {
                            getView().getDetitalFail();
                        }
                    }
                });

    }

    /**
     * iIsAdded goes out unchanged as the status field, and success and failure are handled the
     * same way as in getDetailData.
     */
    public void addHabit(String courserId, int iIsAdded) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("courseid", courserId);
        params.put("status", iIsAdded);

        mModel.addHabit(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;

                        getView().addHabitFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().addHabitSuccess();
                        } else {
                            getView().addHabitFail();
                        }
                    }
                });
    }

}
