/*
 * A presenter that fetches sport statistics for an IAllSportsStatisticsView. init builds the
 * Retrofit service, and each request method then puts the login key and its parameters in a map.
 * It sends the request on the io scheduler and reports the result to the view on the Android main
 * thread. Detail requests always report back, as success or as failure. Totals requests report
 * only on success.
 */
package com.calvoria.home.sportstatistics.fragment.all.presenter;

import com.calvoria.home.sportstatistics.fragment.all.model.AllStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.all.model.IAllSportsStatisticsModel;
import com.calvoria.home.sportstatistics.fragment.all.view.IAllSportsStatisticsView;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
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

public class AllSportsStatisticsPresenter extends BasePresenter<IAllSportsStatisticsView> {
    private IAllSportsStatisticsModel mModel;

    public AllSportsStatisticsPresenter(IAllSportsStatisticsView ui) {
        super(ui);
    }

    @Override
    public void init() {
        // mModel is assigned only here, so init must have run before getDetital or
        // getAllStatistics is called.
        mModel = BaseApplication.instance().getApiRetrofit().create(IAllSportsStatisticsModel.class);
    }

    public void getDetital(int sportType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);

        // statistics_type and start_time are fixed at "2" and "0" for every detail request; only
        // sport_type changes with the argument.
        map.put("statistics_type", "2");
        map.put("start_time", "0");
        map.put("sport_type", sportType + "");

        // The map is passed through getAppCommParamsASecurity before sending. The network call
        // runs on Schedulers.io and the callbacks run on the main thread, so the view can touch
        // widgets directly.
        mModel.requestDetitalData(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportsStatisticsBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        getView().getDetitalFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<SportsStatisticsBean> ret) {
                        // A reply that arrives but fails isSuccess is reported as getDetitalFail,
                        // the same as a network error.
                        if (ServerErrorUtil.isSuccess(ret, false)) {
                            getView().getDetitalSuccess(ret.data);
                        } else {
                            getView().getDetitalFail();
                        }
                    }
                });
    }

    public void getAllStatistics(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("sport_type", type + "");
        mModel.requestAllStatistics(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AllStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<AllStatisticsBean> ret) {
                        if (ServerErrorUtil.isSuccess(ret, false)) {
                            getView().getAllDataSuccess(ret.data);
                        }
                    }

                    // Errors are dropped here, so on failure the view gets no call and keeps
                    // whatever totals it last showed.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }


}
