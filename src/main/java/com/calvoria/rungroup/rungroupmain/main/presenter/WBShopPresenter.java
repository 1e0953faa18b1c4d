/*
 * Loads two pieces of shop data for the bound view: one info object for a company, and one result
 * for a label id. Each method fills a parameter map with the inherited token and fixed field
 * values plus one caller-supplied value. It passes the map through
 * WillRequestUtil.getAppCommParams, runs the request on the io scheduler and hands the data to the
 * view on the main thread. init must run first, because it creates the Retrofit model both methods
 * call.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.WBShopModel;
import com.calvoria.rungroup.rungroupmain.main.view.IWBShopView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WBResultBean;
import com.calvoria.zbase.bean.WBShopResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WBShopPresenter extends BasePresenter<IWBShopView> {

    /**
     * Null until init assigns it from the application's Retrofit instance.
     */
    private WBShopModel mModel;

    public WBShopPresenter(IWBShopView view) {
        super(view);
    }


    /**
     * Apart from the token, company_id is the only varying value; activity_id 0 and source 2 are
     * sent unchanged on every call.
     */
    public void getWBInfo(int companyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", 0);
        params.put("source", 2);
        params.put("company_id", companyId);
        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.getWBInfo(appCommParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<WBResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<WBResultBean> listBaseResult) {
                        // Returning here avoids touching a view that has detached while the
                        // request was in flight.
                        if(getView() == null) {
                            return;
                        }
                        // Only a result that isSuccess accepts is forwarded; otherwise nothing is
                        // shown.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().getWBInfo(listBaseResult.data);

                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        if(getView() == null) {
                            return;
                        }
                    }
                });
    }


    /**
     * label_id is the only caller input; page 1, limit 10 and the other fields are constants, so
     * calls with the same id send the same request.
     */
    public void getWBShopData(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("shop_mall_id", 2);
        params.put("page", 1);
        params.put("limit", 10);
        params.put("pid", 0);
        params.put("label_id", id);
        params.put("is_all", 0);
        params.put("is_banner", 1);
        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.getWBShopData(appCommParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<WBShopResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<WBShopResultBean> listBaseResult) {
                        if(getView() == null) {
                            return;
                        }
                        // Forwards the shop data only on an accepted result and only while the
                        // view is still attached.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().getWBShopData(listBaseResult.data);

                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        if(getView() == null) {
                            return;
                        }
                    }
                });
    }


    @Override
    public void init() {
        // Both request methods depend on this assignment.
        mModel = BaseApplication.instance().getApiRetrofit().create(WBShopModel.class);
    }
}
