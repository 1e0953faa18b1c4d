/*
 * Reports to the server that the user has learned a course, then tells the view whether it worked.
 * init() must run first to build the Retrofit service; the request runs on an IO thread and its
 * result comes back on the main thread.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.model.AddLearnedCourseModel;
import com.calvoria.course.view.IAddLearnedCourseView;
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

public class AddLearnedCoursePresenter extends BasePresenter<IAddLearnedCourseView
        >
{
    /**
     * Null until init() creates it from the application's Retrofit instance, so addLearnedCourse
     * before init() would fail.
     */
    private AddLearnedCourseModel mModel;
    public AddLearnedCoursePresenter(IAddLearnedCourseView addLearnedCourseView)
    {
        super(addLearnedCourseView);
    }

    public void addLearnedCourse(int id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("token",mLoginKey);
        // The id and token are merged with the app's common parameters before sending.
        mModel.addLearnedCourse(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                // The view may have been detached while the request was in flight, and then the
                // result is dropped.
                if (getView()==null){
                    return;
                }
                if(ServerErrorUtil.isSuccess(objectBaseResult,true)){
                    getView().addLearnedCourse();
                }else{getView().addLearnedCourseFailed();}
            }

            @Override
            public void onFail(Throwable e) {if (getView()==null){
                return;
            }
                getView().addLearnedCourseFailed();}
        });


    }




    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(AddLearnedCourseModel.class);
    }
}
