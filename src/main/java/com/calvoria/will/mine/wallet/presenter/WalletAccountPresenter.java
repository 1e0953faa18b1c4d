/*
 * Drives binding and unbinding of a WeChat cash-out account for the view. Each method builds a
 * parameter map carrying the login token and wraps it with WillRequestUtil.getAppCommParams. It
 * sends the map through the Retrofit model on the io scheduler and delivers the outcome on the
 * Android main thread. Both methods report through a success/failure pair on the view, and handle
 * a thrown error and a response rejected by ServerErrorUtil.isSuccess the same way. init must have
 * run before either request so that mModel is set.
 */
package com.calvoria.will.mine.wallet.presenter;

import com.calvoria.will.mine.wallet.bean.WithDrawWeChatBean;
import com.calvoria.will.mine.wallet.model.IWalletAccountModel;
import com.calvoria.will.mine.wallet.view.IAccountView;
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

public class WalletAccountPresenter extends BasePresenter<IAccountView> {

    public WalletAccountPresenter(IAccountView view) {
        super(view);
    }

    /**
     * Retrofit-generated interface for the account endpoints; it is null until init creates it, so
     * a request method called earlier throws NullPointerException.
     */
    private IWalletAccountModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IWalletAccountModel.class);
    }

    /**
     * Sends only the token; the response body is typed Object and never read, and only its success
     * status chooses between unbindCashAccount and unbindCashAccountFailed.
     */
    public void unBindWxCashAccount(){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);

        mModel.unBindWxCashAccount(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives on the main
                        // thread; returning here drops the result instead of calling a null view.
                        if (getView() == null) {
                            return;
                        }

                        getView().unbindCashAccountFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().unbindCashAccount();
                        } else {
                            getView().unbindCashAccountFailed();
                        }
                    }
                });
    }

    /**
     * Forwards the WeChat profile fields unchanged except sex, which becomes the integer 1 or 2;
     * sex must not be null because equals is called on it. For example "1" or "male" gives 1,
     * while "female" gives 2 because the male test excludes strings containing female, and "2"
     * also gives 2.
     */
    public void bindWxCashAccount(String openID, String nickname, String headimgurl, String unionID, String sex, String language, String country, String province, String city) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("openid", openID);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        params.put("unionid", unionID);
        // server expects 1 for male, 2 otherwise
        params.put("sex", (sex.equals("0") || sex.equals("1") || sex.contains("男") || (sex.contains("male") && !sex.contains("female"))) ? 1 : 2);
        params.put("language", language);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);

        mModel.bindWxCashAccount(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<WithDrawWeChatBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().bindCashAccountFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<WithDrawWeChatBean> result) {
                        if (getView() == null) {
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Only this branch hands result.data, the WithDrawWeChatBean, to the
                            // view; both failure paths call bindCashAccountFailed with no data.
                            getView().bindCashAccount(result.data);
                        } else {
                            getView().bindCashAccountFailed();
                        }
                    }
                });
    }
}
