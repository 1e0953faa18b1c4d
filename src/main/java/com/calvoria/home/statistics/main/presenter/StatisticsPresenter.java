/*
 * Fetches running statistics for a given type and hands the outcome to an IStatisticsView. init
 * must run first to create the Retrofit service. requestRunningData then posts on an IO thread,
 * delivers the result on the main thread, and routes it to setRunning, setRunningFailure or
 * onHttpError. Each subscription goes into the inherited disposableList, so onDestroy can cancel
 * requests that are still in flight.
 */
package com.calvoria.home.statistics.main.presenter;

import android.content.Context;

import com.calvoria.home.statistics.main.bean.StatisticsResponse;
import com.calvoria.home.statistics.main.model.StatisticsApi;
import com.calvoria.home.statistics.main.view.IStatisticsView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StatisticsPresenter extends BasePresenter<IStatisticsView> {
    public StatisticsApi mStatisticsApi;
    public Context mContext;

    public StatisticsPresenter(IStatisticsView view) {
        super(view);
        // The view is cast to Context, so only a view that is itself a Context, such as an
        // Activity, can be passed; anything else throws ClassCastException here.
        mContext = (Context) view;
    }

    @Override
    public void init() {
        // Until this runs, mStatisticsApi is null and requestRunningData would throw.
        mStatisticsApi = BaseApplication.instance().getApiRetrofit().create(StatisticsApi.class);
    }

    @Override
    public void onDestroy() {
        cancelRequest();
    }

    /**
     * 统计数据
     * @param type 统计类型
     */
    public void requestRunningData(String type) {
        HashMap<String, String> maps = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and sent as the token field.
        maps.put("token", mLoginKey);
        maps.put("type", type);
        // The raw token-and-type map goes through WillRequestUtil before it becomes the form
        // fields.
        mStatisticsApi.getRunningData(WillRequestUtil.getAppCommParamsASecurity(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<StatisticsResponse>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        // Kept in the inherited disposableList, which onDestroy disposes.
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Thrown errors end in the same setRunningFailure callback as a
                        // non-success server result.
                        getView().setRunningFailure();
                    }

                    @Override
                    public void onHttpError() {
                        super.onHttpError();
                        getView().onHttpError();
                    }

                    @Override
                    public void onSuccess(BaseResult<StatisticsResponse> response) {
                        if (ServerErrorUtil.isSuccess(response, true)) {
                            getView().setRunning(response.data);
                        } else {
                            getView().setRunningFailure();
                        }
                    }
                });
    }

}
