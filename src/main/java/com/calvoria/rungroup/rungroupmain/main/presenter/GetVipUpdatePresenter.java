/*
 * Fetches and dismisses VIP tips for a company through the Retrofit-backed VipTipsModel, and hands
 * fetched tip lists to an IVipTipsView. init creates mModel, which is the only field, so init must
 * run before any request method. Each request puts the inherited login key and the company id into
 * a map and wraps the map with WillRequestUtil.getAppCommParams. The call runs on an RxJava IO
 * thread and its callback arrives on the Android main thread. getVipTips and getVipTipsForce use
 * the same endpoint and the same result handling; the forced variant only adds type 3 to the
 * parameters.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.VipTipsModel;
import com.calvoria.rungroup.rungroupmain.main.view.IVipTipsView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupVipTipResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetVipUpdatePresenter extends BasePresenter<IVipTipsView> {


    /**
     * Retrofit service proxy that stays null until init runs, so calling a request method before
     * init throws a NullPointerException.
     */
    private VipTipsModel mModel;

    public GetVipUpdatePresenter(IVipTipsView view) {
        super(view);
    }

    public void cancelVipTips(int company_id, int activity_id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("company_id", company_id);
        param.put("activity_id",activity_id);
        mModel.cancelVipTips(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>(){


            @Override
            public void onSuccess(BaseResult<Object> result) {
                getView();
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    public void getVipTips(int companyId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("company_id", companyId);

        mModel.getVipTips(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupVipTipResult>>>() {

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupVipTipResult>> result) {
                        // Returns early when getView() yields null, because the asynchronous
                        // response can arrive after the view is gone and setVipTip would then be
                        // called on null.
                        if (getView() == null) {
                            return;
                        }
                        // Only a result that ServerErrorUtil.isSuccess accepts reaches setVipTip;
                        // any other result ends here without a view call.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setVipTip(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Sends the same request as getVipTips plus type=3 and handles the response identically, so
     * the view cannot tell which of the two methods produced a given tip list.
     */
    public void getVipTipsForce(int companyId)
    {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("company_id", companyId);
        param.put("type", 3);

        mModel.getVipTips(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupVipTipResult>>>() {

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupVipTipResult>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setVipTip(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        // Builds the Retrofit proxy from the application-wide instance; this is the only
        // assignment to mModel.
        mModel = BaseApplication.instance().getApiRetrofit().create(VipTipsModel.class);
    }
}
