/*
 * Fetches the recommended training list for a given type and hands it to the view. init builds the
 * Retrofit service into mRunModel, so init must run before getRecommendTrainList. The request runs
 * on the IO scheduler and its result is handled on the Android main thread.
 */
package com.calvoria.home.train.presenter;

import com.calvoria.home.train.bean.RecommendTrainBean;
import com.calvoria.home.train.model.IRecommendTrainModel;
import com.calvoria.home.train.view.IRecommendTrainView;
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

/**
 * 推荐训练的接口
 */
public class RecommendTrainPresenter extends BasePresenter<IRecommendTrainView> {
    /**
     * Null until init runs, and getRecommendTrainList dereferences it.
     */
    private IRecommendTrainModel mRunModel;

    public RecommendTrainPresenter(IRecommendTrainView iRecommendTrainView) {
        super(iRecommendTrainView);
    }

    public void getRecommendTrainList(int type){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        // The token and type are merged with the app's common request parameters by
        // WillRequestUtil before the POST is sent.
        mRunModel.getRecommendTrainList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RecommendTrainBean>>>(){
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<List<RecommendTrainBean>> listBaseResult) {
                        // The view may detach while the request is in flight, so the callback
                        // returns here instead of touching a missing view.
                        if (getView() == null) return;
                        // Only a result that ServerErrorUtil accepts reaches the view; the type is
                        // passed back so the view can tell which request this list answers.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)){
                            getView().setRecommendTrainList(type, listBaseResult.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the application's shared API Retrofit, which is why this
        // presenter has no network setup of its own.
        mRunModel = BaseApplication.instance().getApiRetrofit().create(IRecommendTrainModel.class);
    }
}
