/*
 * Loads the course home data for an ICourseHomeView. init builds the Retrofit service, and
 * getCourseHome sends the login key plus the app's common parameters. The request runs on the io
 * scheduler, and its result is handed to the view on the Android main thread, either as data or as
 * a failure signal.
 */
package com.calvoria.zbase.widget.homeviews.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CourseHomeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.homeviews.model.CourseHomeModel;
import com.calvoria.zbase.widget.homeviews.view.ICourseHomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CourseHomePresenter extends BasePresenter<ICourseHomeView> {

    private CourseHomeModel mModel;

    public CourseHomePresenter(ICourseHomeView view) {
        super(view);
    }

    @Override
    public void init() {
        // Must run before getCourseHome; until then mModel is null and the request call would
        // throw.
        mModel = BaseApplication.instance().getApiRetrofit().create(CourseHomeModel.class);
    }

    public void getCourseHome() {
        final Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        // WillRequestUtil adds the shared app parameters to the token map. The network call runs
        // on an io thread, and the callbacks run on the main thread so the view can be touched.
        mModel.getCourseHome(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CourseHomeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CourseHomeBean> result) {
                        // The view may already be detached when the response arrives; returning
                        // early avoids calling into a null view.
                        if (getView() == null) return;
                        // A response that arrives but is not judged successful by ServerErrorUtil
                        // is reported to the view the same way as a network failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getCourseHome(result.data);
                        } else {
                            getView().getCourseHomeFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getCourseHomeFailed();
                    }
                });
    }
}
