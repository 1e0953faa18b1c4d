/*
 * Sends two statistics reports and ignores their results. init creates the IStatisticsModel. Each
 * report method puts the login token and its arguments into an Object map, passes it through
 * WillRequestUtil.getAppCommParams, subscribes on the io scheduler and observes on the main
 * thread. The view is never called.
 */
package com.calvoria.zbase.statistics;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StatisticsPresenter extends BasePresenter<ICommonEmptyView> {
    /**
     * Null until init runs, so calling clickJump or statisticsData before that throws a
     * NullPointerException.
     */
    private IStatisticsModel mModel;

    public StatisticsPresenter(ICommonEmptyView iHomePageView) {
        super(iHomePageView);
    }

    public void clickJump(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);

        mModel.clickJump(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // Both callbacks return whether or not a view is attached, so success and
                    // failure look the same to callers.
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(IStatisticsModel.class);
    }

    /**
     * 全局域名-本地服务器数据统计接口
     *
     * @param from
     * @param type
     * @param pIds
     */
    public void statisticsData(int from, String type, String pIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // from is stored as an Integer, and Retrofit's field map writes its string form, so 3 goes
        // out as 3.
        map.put("from", from);
        map.put("type", type);
        // pIds is sent unchanged as p_ids, so any list format inside it is up to the caller.
        map.put("p_ids", pIds);

        mModel.statisticsData(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }
}
