/*
 * Loads recommended course themes of a given type for the logged-in user and passes them to an
 * IHomeRecommendCourse view. init() creates the Retrofit model. homeRecommendCourse(type) then
 * sends the token and type through the common parameter helper and runs on an IO thread. It
 * reports on the main thread through recommendCourse with the response data, or through
 * recommendCourseFailed.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.course.bean.HomeCourseThemeTotalBean;
import com.calvoria.home.train.main.today.model.IHomeRecommendCourseModel;
import com.calvoria.home.train.main.today.view.IHomeRecommendCourse;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HomeRecommendCoursePresenter extends BasePresenter<IHomeRecommendCourse> {
    /**
     * Assigned only in init(); calling homeRecommendCourse before then dereferences null.
     */
    private IHomeRecommendCourseModel mModel;

    public HomeRecommendCoursePresenter(IHomeRecommendCourse mView) {
        super(mView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IHomeRecommendCourseModel.class);
    }

    public void homeRecommendCourse(int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // type is sent exactly as given, with no range check in this class.
        hashMap.put("type", type);
        mModel.homeRecommendCourse(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<HomeCourseThemeTotalBean>>() {

            @Override
            public void onFail(Throwable e) {
                // Responses can outlive the view, so each callback bails out when getView() is
                // null.
                if (null == getView()) {
                    return;
                }
                getView().recommendCourseFailed();
            }

            @Override
            public void onSuccess(BaseResult<HomeCourseThemeTotalBean> result) {
                if (null == getView()) {
                    return;
                }
                // Server-side rejections reported by isSuccess are folded into the same failure
                // callback as network errors.
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().recommendCourse(result.data);
                } else {
                    getView().recommendCourseFailed();
                }
            }
        });
    }
}
