/*
 * Sends training feedback for a course (type, course id, feedback value and completion id) and
 * tells the view when the server accepts it. init() must run first to create the Retrofit service;
 * the work runs on an IO thread and the callbacks run on the main thread.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.model.AddTrainFadeModel;
import com.calvoria.course.view.IAddTrainFadeView;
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

public class AddTrainFadePresenter extends BasePresenter<IAddTrainFadeView> {
    private AddTrainFadeModel mModel;

    public AddTrainFadePresenter(IAddTrainFadeView addTrainFadeView) {
        super(addTrainFadeView);
    }
      public void addTrainFade(int type, int curriculum_id, int feedback, int complete_id){
          Map<String,Object> map=new HashMap<>();
        map.put("type",type);
        map.put("curriculum_id",curriculum_id);
        map.put("feedback",feedback);
        map.put("complete_id",complete_id);
        map.put("token",mLoginKey);
          // The four values and the inherited login token are merged with the app's common
          // parameters before the call.
          mModel.addTrainFade(WillRequestUtil.getAppCommParams(map))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {     if (getView()==null){
                return;
            }
                // Only acceptance reaches the view. A rejected result produces no callback at all.
                if(ServerErrorUtil.isSuccess(objectBaseResult,true)){
                    getView().addFade();
                }

            }

            // Network errors are not passed to the view, so the caller gets no signal that the
            // request failed.
            @Override
            public void onFail(Throwable e) {

            }
        });
      }


    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(AddTrainFadeModel.class);
    }
}
