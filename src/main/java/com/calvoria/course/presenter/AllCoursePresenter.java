/*
 * Loads the course list one page at a time, with an optional sort order and tag filter. A page
 * counter is kept across calls and is advanced only after a successful response; the owner resets
 * it with setPage. init() must run first to create the Retrofit service.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.model.AllCourseModel;
import com.calvoria.course.view.IAllCourseView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCoursePresenter extends BasePresenter<IAllCourseView> {
    private AllCourseModel mModel;
    /**
     * The next page to request, starting at 1. Callers reset it, for example with setPage(1),
     * before reloading from the top.
     */
    private int page = 1;

    public AllCoursePresenter(IAllCourseView iAllCourseView) {
        super(iAllCourseView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(AllCourseModel.class);
    }

    /**
     * clickCount is not sent to the server. It is handed back to the view unchanged, so a result
     * can be matched to the request that caused it.
     */
    public void getAllCourse(int clickCount,int order, List<Integer> tag_ids) {
        Map<String, Object> map = new HashMap<>();
        // An order of 0 or below leaves out the sort parameter entirely. tag_ids must be non-null;
        // an empty list simply omits the filter.
        if (order>0){
            map.put("order", order);
        }
        if (tag_ids.size()>0){
            map.put("tag_ids", tag_ids);
        }
        map.put("limit", 10);
        map.put("page", page);
        map.put("token", mLoginKey);
        mModel.getAllCourse(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<BaseListDataBean<List<CurriculumListBean>>>>() {
            @Override
            public void onSuccess(BaseResult<BaseListDataBean<List<CurriculumListBean>>> baseResult) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(baseResult, true)) {
                    // The counter moves forward before the view is notified. Two back-to-back
                    // calls made before the first returns would therefore both request the same
                    // page.
                    page++;
                    getView().getAllCourse(clickCount,baseResult.data);
                } else {
                    getView().getAllCourseFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().getAllCourseFailed();
            }
        });
    }

    public void setPage(int page) {
        this.page = page;
    }

}
