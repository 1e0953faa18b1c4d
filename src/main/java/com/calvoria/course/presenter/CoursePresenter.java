/*
 * Loads the course list for the logged-in user and delivers it to the view. mModel is null until
 * init() creates the service, so getCourseData depends on init() having run first. The list
 * reaches getDataSucess only when ServerErrorUtil accepts the result; a network failure and a
 * rejected result both end in getDataFail.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.CourseBean;
import com.calvoria.course.model.CourseModel;
import com.calvoria.course.view.ICourseView;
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

public class CoursePresenter extends BasePresenter<ICourseView> {
    private CourseModel mModel;

    public CoursePresenter(ICourseView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel  = BaseApplication.instance().getApiRetrofit().create(CourseModel.class);
    }

    public void getCourseData(){
        // Unlike the other presenters here, this map holds only strings and goes through
        // getAppCommParamsASecurity rather than getAppCommParams, with the login key as its only
        // own entry.
        Map<String,String> params = new HashMap<>();
        params.put("token",mLoginKey);
        mModel.requestCourse(WillRequestUtil.getAppCommParamsASecurity(params))
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CourseBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getDataFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CourseBean>> courseListBeanBaseResult) {
                        // The request is subscribed on the io scheduler and observed on the main
                        // thread, so this check and the view calls after it run on the main
                        // thread.
                        if (getView() == null) return;
                        if(ServerErrorUtil.isSuccess(courseListBeanBaseResult,true)) {
                            getView().getDataSucess(courseListBeanBaseResult.data);
                        }else{
                            getView().getDataFail();
                        }
                    }
                });
    }
}
