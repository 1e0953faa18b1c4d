/*
 * Handles two wallet recharge requests for the view. recharge submits an amount, a type and an
 * order number and returns an OrderPayBean, while rechargeOrder sends only the login token and
 * returns a WalletRechargeBean. Both follow the same path: parameters wrapped by
 * WillRequestUtil.getAppCommParams, the call run on the io scheduler, and the result observed on
 * the main thread and routed to a success or failure method on the view. The two calls share only
 * mModel, which init creates, and neither uses the other's result in this class.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.WalletRechargeBean;
import com.calvoria.will.mine.wallet.model.IWalletRechargeModel;
import com.calvoria.will.mine.wallet.view.IWalletRechargeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.pay.presenter.OrderPayBean;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WalletRechargePresenter extends BasePresenter<IWalletRechargeView> {

    public WalletRechargePresenter(IWalletRechargeView view) {
        super(view);
    }

    private IWalletRechargeModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IWalletRechargeModel.class);
    }

    /**
     * price is passed through as a String and type as an int, both unchanged; orderNo goes out
     * under the key order_no.
     */
    public void recharge(String price, int type, String orderNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("price", price);
        params.put("type", type);
        params.put("order_no", orderNo);

        mModel.recharge(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<OrderPayBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().rechargeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<OrderPayBean> result) {
                        if (getView() == null) {
                            return;
                        }

                        // A response can arrive without a network error yet fail this check; it is
                        // then reported through rechargeFailed, just like a thrown error.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().recharge(result.data);
                        } else {
                            getView().rechargeFailed();
                        }
                    }
                });

    }

    /**
     * Sends only the token; result.data reaches the view through rechargeOrder only when the
     * response passes ServerErrorUtil.isSuccess.
     */
    public void rechargeOrder() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);

        mModel.rechargeOrder(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<WalletRechargeBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().rechargeOrderFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<WalletRechargeBean> result) {
                        if (getView() == null) {
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().rechargeOrder(result.data);
                        } else {
                            getView().rechargeOrderFailed();
                        }
                    }
                });
    }
}
