/*
 * Fetches one course's detail record by numeric id and passes it to the view. init() must run
 * before getCourseDetail, since it creates the service held in mModel. The call is made on the io
 * scheduler and its result is delivered on the main thread. There a missing view drops it, a
 * failed request or rejected result calls getCourseDetailFailed, and an accepted result hands its
 * single NewCourseDetailBean to getCourseDetail.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.NewCourseDetailBean;
import com.calvoria.course.model.NewCourseDetailModel;
import com.calvoria.course.view.INewCourseDetailView;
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

public class NewCourseDetailPresenter extends BasePresenter<INewCourseDetailView> {
    public NewCourseDetailPresenter(INewCourseDetailView view) {
        super(view);
    }

    private NewCourseDetailModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(NewCourseDetailModel.class);
    }

    //获取新的课程详情
    public void getCourseDetail(int id){
        // The id is boxed to an Integer and stored with the login token, then WillRequestUtil adds
        // the shared app parameters before sending.
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("token",mLoginKey);
        mModel.getCourseDetail(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<NewCourseDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getCourseDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<NewCourseDetailBean> newCourseDetailBeanBaseResult) {
                        if(getView() == null){
                            return;
                        }
                        // ServerErrorUtil decides success, and the data field is passed to the
                        // view unchanged.
                        if(ServerErrorUtil.isSuccess(newCourseDetailBeanBaseResult,true)){
                            getView().getCourseDetail(newCourseDetailBeanBaseResult.data);
                        }else{
                            getView().getCourseDetailFailed();
                        }
                    }
                });
    }
}
