/*
 * Loads monthly sports statistics for a view: getListData fetches chart pages and getDetitalData
 * fetches the breakdown for one start time, both through the Retrofit model built in init(). Each
 * request builds a form map with the token, statistics_type "3" and the sport type, passes it
 * through WillRequestUtil.getAppCommParamsASecurity, runs on the IO scheduler and reports back on
 * the Android main thread. The page counter is shared state: each list request sends it, and only
 * a successful response advances it.
 */
package com.calvoria.home.sportstatistics.fragment.month.presenter;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.month.model.IMonthSportsStatisticsModel;
import com.calvoria.home.sportstatistics.fragment.month.view.IMonthSportsStatisticsView;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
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

/**
 * 描述: 每月统计presenter层
 */
public class MonthSportsStatisticsPresenter extends BasePresenter<IMonthSportsStatisticsView> {
    /**
     * Null until init() runs, so no request may be made before that.
     */
    private IMonthSportsStatisticsModel mModel;
    /**
     * Next list page to request, starting at 1; setPage(1) restarts paging.
     */
    public int page = 1;

    public MonthSportsStatisticsPresenter(IMonthSportsStatisticsView iView) {
        super(iView);
    }

    /**
     * 获取详细信息
     *
     * @param time 起始日期
     * @param type 运动类型
     */
    public void getDetitalData(long time, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        // This value is what separates these requests from the weekly presenter's, which sends "2"
        // to the same endpoints.
        map.put("statistics_type", "3");
        map.put("start_time", String.valueOf(time));
        map.put("sport_type", String.valueOf(type));
        mModel.requestDetitalData(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportsStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SportsStatisticsBean> result) {
                        // A result that arrives after the view is gone is dropped.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getDetitalSuccess(result.data);
                        } else {
                            // A response the server marks as unsuccessful reaches the view the
                            // same way as a network failure.
                            getView().getDetitalFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getDetitalFail();
                    }
                });
    }

    /**
     * 获取运动统计列表数据
     * @param type 运动类型
     */
    public void getListData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("statistics_type", "3");
        map.put("page", String.valueOf(page));
        map.put("sport_type", String.valueOf(type));
        mModel.requestData(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportStatisticsChartBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SportStatisticsChartBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // Incremented before the view is notified, so getPage() inside the
                            // callback already returns the following page; after page 1 loads it
                            // reads 2.
                            page++;
                            getView().getListDataSuccess(result.data);
                        }
                    }

                    // List errors produce no view callback and leave page unchanged, so the next
                    // call asks for the same page again.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMonthSportsStatisticsModel.class);
    }
}
