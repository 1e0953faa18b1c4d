/*
 * Loads the user's own course list and hands it to an IMyTrainView. init() creates the Retrofit
 * service, and getMyTrain() posts the token along with the common parameters added by
 * WillRequestUtil. The result arrives on the main thread and goes to setMyTrainList on success, or
 * to requestFailed after a transport error or an unsuccessful response.
 */
package com.calvoria.home.train.train.presenter;

import android.content.Context;

import com.calvoria.home.train.train.bean.MyTrainBean;
import com.calvoria.home.train.train.model.IMyTrainModel;
import com.calvoria.home.train.train.view.IMyTrainView;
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

public class MyTrainPresenter  extends BasePresenter<IMyTrainView>{
    public Context mContext;
    /**
     * Null until init() runs; getMyTrain needs it set.
     */
    public IMyTrainModel mMineApi;

    public MyTrainPresenter(IMyTrainView view) {
        super(view);
        // Calls getView() inside the constructor, so the view passed in must already be able to
        // return a context.
        mContext = getView().getContext();
    }

    @Override
    public void init() {
        mMineApi =  BaseApplication.instance().getApiRetrofit().create(IMyTrainModel.class);
    }

    public void getMyTrain(){
        Map<String,String> map =  new HashMap<>();
        map.put("token", mLoginKey);

        mMineApi.getmytrain( WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyTrainBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView().requestFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MyTrainBean>> baseResult) {
                        // Unlike RunFriendPresenter, this passes false as the second argument to
                        // isSuccess.
                        if (ServerErrorUtil.isSuccess(baseResult,false)){
                            getView().setMyTrainList(baseResult.data);
                        }else {
                            getView().requestFailed();
                        }
                    }
                });
    }

}
