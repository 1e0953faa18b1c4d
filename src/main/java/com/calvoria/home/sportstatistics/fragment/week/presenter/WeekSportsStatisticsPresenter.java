/*
 * Loads four-week sports statistics for a view, using the Retrofit model that init() creates.
 * getListData requests a chart page and getDetitalData requests the detail for one start time;
 * both send the token, statistics_type "2" and the sport type through
 * WillRequestUtil.getAppCommParamsASecurity. Each runs on the IO scheduler and reports on the main
 * thread. The view reads the shared page counter to tell which page has just arrived.
 */
package com.calvoria.home.sportstatistics.fragment.week.presenter;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.week.model.IWeekSportsStatisticsModel;
import com.calvoria.home.sportstatistics.fragment.week.view.IWeekSportsStatisticsView;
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
 * 描述: 四周显示 presenter层
 */
public class WeekSportsStatisticsPresenter extends BasePresenter<IWeekSportsStatisticsView> {
    /**
     * Stays null until init() creates it, so requests must come after init().
     */
    private IWeekSportsStatisticsModel mModel;
    /**
     * Page sent with the next list request; it starts at 1 and only a successful list response
     * raises it.
     */
    public int page = 1;

    public WeekSportsStatisticsPresenter(IWeekSportsStatisticsView iView) {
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
        // Distinguishes these requests from the monthly presenter's "3" on the same endpoints.
        map.put("statistics_type", "2");
        map.put("start_time", String.valueOf(time));
        map.put("sport_type", String.valueOf(type));
        mModel.requestDetitalData(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportsStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SportsStatisticsBean> result) {
                        // Responses that arrive after the view is gone are ignored.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().getDetitalSuccess(result.data);
                        } else {
                            // A server-side failure and a network error both end in
                            // getDetitalFail.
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
     *
     * @param type 运动类型
     */
    public void getListData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("statistics_type", "2");
        map.put("page", String.valueOf(page));
        map.put("sport_type", String.valueOf(type));
        mModel.requestData(WillRequestUtil.getAppCommParamsASecurity(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportStatisticsChartBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SportStatisticsChartBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // Raised before the view callback runs, so the view sees 2 right after
                            // the first page loads and can use that to start the detail request.
                            page++;
                            getView().getListDataSuccess(result.data);
                        }
                    }

                    // A failed list request changes nothing and notifies no one, so a later call
                    // retries the same page.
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
        mModel = BaseApplication.instance().getApiRetrofit().create(IWeekSportsStatisticsModel.class);
    }
}
