/*
 * Submits a gold withdrawal through a Retrofit service created in init(), sending the login token,
 * the payout method and the amount. The request runs on the IO scheduler and its result comes back
 * on the Android main thread, where the view hears either goldsWithdrawSuccess or
 * goldsWithdrawFailed. No state is kept between calls, so each call is an independent submission.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IGoldsWithdrawModel;
import com.calvoria.will.mine.wallet.view.IGoldsWithdrawView;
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

public class GoldsWithdrawPresenter extends BasePresenter<IGoldsWithdrawView> {

    private IGoldsWithdrawModel mModel;

    public GoldsWithdrawPresenter(IGoldsWithdrawView view){
        super(view);
    }

    /**
     * 金币提现
     * @param payType 提现支付方式
     * @param num     提现金额
     */
    public void goldsWithdraw(int payType, int num){
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("pay_type", payType);
        map.put("num", num);
        mModel.goldsWithdraw(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A response that arrives after the view is gone is ignored.
                        if (getView() == null){
                            return;
                        }
                        getView().goldsWithdrawFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        if (getView() == null){
                            return;
                        }
                        // A transport error and a server-side rejection both end in
                        // goldsWithdrawFailed, so the view cannot tell them apart; only a result
                        // that passes isSuccess counts as a completed withdrawal.
                        if (ServerErrorUtil.isSuccess(objectBaseResult, true)){
                            getView().goldsWithdrawSuccess();
                        } else {
                            getView().goldsWithdrawFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Must run before goldsWithdraw, which uses mModel.
        mModel = BaseApplication.instance().getApiRetrofit().create(IGoldsWithdrawModel.class);
    }
}
