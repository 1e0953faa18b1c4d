/*
 * Loads the data for the training home screen and hands it to the view. mModel stays null until
 * init() creates the TrainModel service, so getExpressFit must be called after init(). The
 * response comes back on the main thread, where a detached view ignores it. A failure or a result
 * ServerErrorUtil rejects goes to getTrainHomeFailed, and an accepted one passes its TrainHomeBean
 * to getTrainHome.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.TrainHomeBean;
import com.calvoria.course.model.TrainModel;
import com.calvoria.course.view.ITrainView;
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

public class TrainPresenter extends BasePresenter<ITrainView> {
    public TrainPresenter(ITrainView view) {
        super(view);
    }

    private TrainModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(TrainModel.class);
    }

    //获取训练首页数据
    public void getExpressFit(){
        // The login token is the only parameter set here; WillRequestUtil adds the common app
        // parameters before the request goes out.
        Map<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        mModel.getExpressFit(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<TrainHomeBean>>() {
                    // Called for errors that CallBack reports in place of a response, as opposed
                    // to a response that arrives but fails the server check below.
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getTrainHomeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<TrainHomeBean> trainHomeBeanBaseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(trainHomeBeanBaseResult,true)){
                            getView().getTrainHome(trainHomeBeanBaseResult.data);
                        }else{
                            getView().getTrainHomeFailed();
                        }
                    }
                });
    }
}
