/*
 * Loads two paged histories through a Retrofit service built in init(): gold records filtered by
 * status, and integral records filtered by type. Each request sends the login token, the filter,
 * the current page and a fixed limit of 10. It runs on the IO scheduler and delivers to the view
 * on the Android main thread. Each history keeps its own page counter, which advances only after a
 * successful response, so repeated calls walk forward one page at a time; callers reset a counter
 * through its setter to start over.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.GoldsHistoryBean;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;
import com.calvoria.will.mine.wallet.model.IGoldsHistoryModel;
import com.calvoria.will.mine.wallet.view.IGoldsHistoryView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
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

public class GoldsHistoryPresenter extends BasePresenter<IGoldsHistoryView> {

    /**
     * Assigned only in init(), so both fetch methods need init() to have run first.
     */
    private IGoldsHistoryModel mModel;

    /**
     * 金币当前页
     */
    private int goldPage = 1;
    /**
     * 积分当前页
     */
    private int integralPage = 1;

    public GoldsHistoryPresenter(IGoldsHistoryView view){
        super(view);
    }

    /**
     * 获取金币记录
     * @param status     金币收支状态
     */
    public void getGoldInfo(int status){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("status", status);
        // Sends the page not yet loaded, so the first call sends page 1 with limit 10. The counter
        // is not tied to status, so one counter serves every status value.
        map.put("page", goldPage);
        map.put("limit", 10);
        mModel.getGoldInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<GoldsHistoryBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A null view means nothing is attached to receive the result, so the
                        // response is dropped without touching the page counter.
                        if (getView() == null){
                            return;
                        }
                        getView().setGoldsHistoryFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<GoldsHistoryBean> goldsHistoryBeanBaseResult) {
                        if (getView() == null){
                            return;
                        }
                        // The page counter moves only here, so a failed or rejected request leaves
                        // goldPage unchanged and the next call asks for the same page again; for
                        // example, if pages 1 and 2 succeed and page 3 fails, the next call sends
                        // page 3 again.
                        if (ServerErrorUtil.isSuccess(goldsHistoryBeanBaseResult, true)){
                            getView().setGoldsHistory(goldsHistoryBeanBaseResult.data);
                            goldPage++;
                        } else {
                            getView().setGoldsHistoryFailed();
                        }
                    }
                });
    }

    /**
     * Integral counterpart of getGoldInfo with the same token, page and limit fields, but it
     * filters by type and pages with integralPage. That counter is shared across type values, so
     * changing type without calling setIntegralPage continues from the current page.
     */
    public void getIntegralInfo(int type){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type);
        map.put("page", integralPage);
        map.put("limit", 10);
        mModel.getIntegralInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<IntegralHistoryBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        getView().setIntegralInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<IntegralHistoryBean>>> baseListDataBeanBaseResult) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseListDataBeanBaseResult, true)){
                            // The list sits one level deeper here than in the gold response,
                            // inside the data field of the BaseListDataBean wrapper.
                            getView().setIntegralInfo(baseListDataBeanBaseResult.data.data);
                            integralPage++;
                        } else {
                            getView().setIntegralInfoFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGoldsHistoryModel.class);
    }

    /**
     * Lets the caller rewind paging, for instance to 1 when reloading from the start, since
     * otherwise goldPage only ever increments.
     */
    public void setGoldPage(int goldPage) {
        this.goldPage = goldPage;
    }

    /**
     * The same reset for the integral list; the two counters are independent, so resetting one
     * leaves the other where it was.
     */
    public void setIntegralPage(int integralPage) {
        this.integralPage = integralPage;
    }
}
