/*
 * Requests a course's introduction entries by course id and hands them to the view. init() builds
 * the service into mModel, so getIntroductionData must only run after init(). The request runs on
 * an io thread and its callback runs on the Android main thread. Each outcome ends in one view
 * call unless the view is gone: a failed request or a result ServerErrorUtil rejects goes to
 * setIntroduceError, and an accepted result's data list goes to setIntroduce.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.CourseIntroductionBean;
import com.calvoria.course.model.CourseIntroductionModel;
import com.calvoria.course.view.ICourseIntroductionView;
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

public class CourseIntroductionPresenter extends BasePresenter<ICourseIntroductionView> {
    public CourseIntroductionPresenter(ICourseIntroductionView view) {
        super(view);
    }

    private CourseIntroductionModel mModel;

    /**
     * Sends the inherited login key as "token" and the course id as "courseid", passing the map
     * through WillRequestUtil to add its common parameters before the call.
     */
    public void getIntroductionData(String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("courseid", courseId);
        mModel.getCourseIntroduce(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CourseIntroductionBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The callback fires after the request finishes, when the view may already
                        // be detached; a null view drops the result silently, for failure and
                        // success alike.
                        if(getView() == null){
                            return;
                        }
                        getView().setIntroduceError();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CourseIntroductionBean>> listBaseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(listBaseResult,true)){
                            getView().setIntroduce(listBaseResult.data);
                        }else{
                            getView().setIntroduceError();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(CourseIntroductionModel.class);
    }
}
