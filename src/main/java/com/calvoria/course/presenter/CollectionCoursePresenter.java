/*
 * Sends a collect request for either a regular course or an AI course by id, and returns the
 * server's result to the view. The two methods differ only in which model endpoint they call; both
 * pass the caller's list position back so the view can update that row. init() must run first to
 * create the Retrofit service.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.CollectionCourseBean;
import com.calvoria.course.model.CollectionCourseModel;
import com.calvoria.course.view.ICollectionCourseView;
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

public class CollectionCoursePresenter extends BasePresenter<ICollectionCourseView> {
    private CollectionCourseModel mModel;

    public CollectionCoursePresenter(ICollectionCourseView collectionCourseView) {
        super(collectionCourseView);
    }

    /**
     * position is not sent to the server. It is echoed back so the view knows which list item the
     * response belongs to.
     */
    public void collectionCourse(int position,int id){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("token", mLoginKey);
        mModel.collectionCourse(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<CollectionCourseBean>>() {
            @Override
            public void onSuccess(BaseResult<CollectionCourseBean> collectionCourseBeanBaseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(collectionCourseBeanBaseResult, true)) {
                    // The returned bean is passed on as the server sent it, and any state it
                    // carries is for the view to read.
                    getView().collectionCourse(position,collectionCourseBeanBaseResult.data);
                } else {
                    getView().CollectionCourseFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().CollectionCourseFailed();
            }
        });
    }
    /**
     * This uses the AI-course endpoint but reports through the same collectionCourse and
     * CollectionCourseFailed callbacks as collectionCourse.
     */
    public void collectionAI(int position,int id){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("token", mLoginKey);
        mModel.collectionAI(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<CollectionCourseBean>>() {
            @Override
            public void onSuccess(BaseResult<CollectionCourseBean> collectionCourseBeanBaseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(collectionCourseBeanBaseResult, true)) {
                    getView().collectionCourse(position,collectionCourseBeanBaseResult.data);
                } else {
                    getView().CollectionCourseFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // A network failure and a server rejection land in the same failed callback, so
                // the view cannot tell the two apart.
                getView().CollectionCourseFailed();
            }
        });
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(CollectionCourseModel.class);
    }
}
