/*
 * Fetches the list of course filter options for the logged-in user and hands it to the view.
 * init() must run first to create the Retrofit service. The request runs on an IO thread and the
 * callbacks run on the main thread.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.CourseFilterBean;
import com.calvoria.course.model.CourseFilterModel;
import com.calvoria.course.view.ICourseFilterView;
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

public class CourseFilterPresenter extends BasePresenter<ICourseFilterView> {
    private CourseFilterModel mModel;
    public CourseFilterPresenter(ICourseFilterView iCourseFilterView) {
        super(iCourseFilterView);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(CourseFilterModel.class);
    }
    public void getCourseFilter(){
        Map<String,Object> map=new HashMap<>();
      // The token, merged with the app's common parameters, is the only input. The options
      // therefore depend only on the user and not on the current selection.
      map.put("token",mLoginKey);
      mModel.getCourseFilter(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<CourseFilterBean>>>() {
          @Override
          public void onSuccess(BaseResult<List<CourseFilterBean>> listBaseResult) {
              if (getView() == null) {
                  return;
              }
              // The list is handed over as received. Nothing here checks for an empty or null
              // list, so the view must handle those cases.
              if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                  getView().getCourseFilter(listBaseResult.data);
              } else {
                  getView().getCourseFilterFailed();
              }
          }

          @Override
          public void onFail(Throwable e) {
              // A detached view drops the failure; otherwise network errors and server rejections
              // both end in getCourseFilterFailed.
              if (getView() == null) {
                  return;
              }
              getView().getCourseFilterFailed();
          }
      });
    }
}
