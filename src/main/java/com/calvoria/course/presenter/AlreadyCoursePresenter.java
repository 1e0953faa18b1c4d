/*
 * Fetches courses the user has already taken, either page by page through getAlreadyCourse or in
 * one request through getAIAlready. Both routes report to the same view callbacks, tagged with the
 * requested type. Only the paged route reads and advances the shared page counter. init() must run
 * first to create the Retrofit service.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.AlreadyCourseBean;
import com.calvoria.course.model.AlreadyCourseModel;
import com.calvoria.course.view.IAlreadyCourseView;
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

public class AlreadyCoursePresenter extends BasePresenter<IAlreadyCourseView> {
    private AlreadyCourseModel mModel;
    /**
     * The next page for getAlreadyCourse, starting at 1. It is advanced only after a successful
     * page and reset through setPage.
     */
    private int page = 1;
    public AlreadyCoursePresenter(IAlreadyCourseView iAlreadyCourseView) {
        super(iAlreadyCourseView);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(AlreadyCourseModel.class);
    }

    public void getAlreadyCourse(int type, int limit){
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("token",mLoginKey);
        // The page and limit are sent together. With a limit of 10 and page 2, for example, the
        // server is asked for the second group of ten.
        map.put("page",page);
        map.put("limit",limit);
        mModel.getAlreadyCourse(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<AlreadyCourseBean>>() {
            @Override
            public void onSuccess(BaseResult<AlreadyCourseBean> alreadyCourseBeanBaseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(alreadyCourseBeanBaseResult, true)) {
                    getView().getAlreadyCourse(type,alreadyCourseBeanBaseResult.data);
                    // The increment happens after the view callback, so the view sees the data
                    // before the counter moves on.
                    page++;
                } else {
                    getView().getAlreadyCourseFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().getAlreadyCourseFailed();
            }
        });
    }
    /**
     * Only type and token are sent, with no page. This route neither reads nor changes the page
     * counter.
     */
    public void getAIAlready(int type, int limit){
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("token",mLoginKey);

        mModel.getAIAlready(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<AlreadyCourseBean>>() {
            @Override
            public void onSuccess(BaseResult<AlreadyCourseBean> alreadyCourseBeanBaseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(alreadyCourseBeanBaseResult, true)) {
                    // The result goes through the same getAlreadyCourse callback as the paged
                    // route, so the view cannot tell from the callback which route produced it.
                    getView().getAlreadyCourse(type,alreadyCourseBeanBaseResult.data);
                } else {
                    getView().getAlreadyCourseFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().getAlreadyCourseFailed();
            }
        });
    }

    public void setPage(int page) {
        this.page = page;
    }
}
