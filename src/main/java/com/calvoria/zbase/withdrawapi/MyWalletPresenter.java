/*
 * Fetches the wallet entries for the logged-in user and hands them to an IWalletView. init creates
 * the Retrofit service from the application's API Retrofit. mModel stays null until init has run,
 * so init must come before getAccountSum. The request runs on an IO thread and its result arrives
 * on the main thread. There, only a response the server reports as successful passes its list on;
 * every other outcome calls getWalletFailed.
 */
package com.calvoria.zbase.withdrawapi;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyWalletBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletPresenter extends BasePresenter<IWalletView> {
    private IMyWalletModel mModel;

    public MyWalletPresenter(IWalletView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMyWalletModel.class);
    }

    public void getAccountSum() {
        Map<String, Object> params = new HashMap<>();
        // The login key inherited from BasePresenter is sent as the token field.
        // WillRequestUtil.getAppCommParams then processes the map before it is posted.
        params.put("token", mLoginKey);
        mModel.getMyWallet(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyWalletBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives, so both callbacks
                        // return without effect when getView() is null.
                        if (getView() == null) {
                            return;
                        }
                       getView().getWalletFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MyWalletBean>> data) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that arrives but fails the server-result check is reported
                        // the same way as a network failure.
                        final boolean isSuccess = ServerErrorUtil.isSuccess(data, true);
                        if (isSuccess) {
                            getView().getMyWallet(data.data);
                        }else {
                            getView().getWalletFailed();
                        }
                    }
                });
    }

}
