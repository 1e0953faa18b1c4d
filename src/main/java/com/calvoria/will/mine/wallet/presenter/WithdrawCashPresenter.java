/*
 * Submits a cash withdrawal of an integer amount with the user's password and reports one of three
 * outcomes to the view. A thrown error calls cashWithdrawalError and shows a long toast. A
 * response rejected by ServerErrorUtil.isSuccess calls cashWithdrawalFailed, and an accepted one
 * calls cashWithdrawalSuccess. Both callbacks first dismiss the dialog held by LoadingDialogUtil.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.model.IWithdrawCashModel;
import com.calvoria.will.mine.wallet.view.IWithdrawCashView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCashPresenter extends BasePresenter<IWithdrawCashView> {

    public WithdrawCashPresenter(IWithdrawCashView view) {
        super(view);
    }

    private IWithdrawCashModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IWithdrawCashModel.class);
    }

    /**
     * price is an int here, unlike the String amount used for recharge, and pwd travels in the
     * same parameter map as the token.
     */
    public void cashWithdrawal(int price, String pwd){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("pwd", pwd);
        params.put("price", price);

        mModel.cashWithdrawal(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Dismissed before the view check, so the loading dialog closes even when
                        // the view has gone and nothing else is reported.
                        LoadingDialogUtil.getInstance().dismiss();

                        if (getView() == null) {
                            return;
                        }

                        getView().cashWithdrawalError();
                        // The toast uses the application context from AppUtils rather than the
                        // view, but it is reached only when the view is still present.
                        ToastUtil.showLong(AppUtils.getApp(), "提现操作发生异常，请联系客服");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        LoadingDialogUtil.getInstance().dismiss();

                        if (getView() == null) {
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().cashWithdrawalSuccess();
                        } else {
                            getView().cashWithdrawalFailed();
                        }
                    }
                });
    }
}
