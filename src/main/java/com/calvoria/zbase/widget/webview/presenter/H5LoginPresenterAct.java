/*
 * Presenter for the web view activity that fetches the H5 login cookie and requests Alipay or
 * WeChat Pay signatures for an order. The constructor casts the view to Context, so the view must
 * be a Context such as an Activity or the cast throws. init creates the two API services and must
 * run before any request. Each request subscribes on an IO thread and delivers results to the view
 * on the main thread.
 */
package com.calvoria.zbase.widget.webview.presenter;

import android.content.Context;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.webview.bean.H5Cookie;
import com.calvoria.zbase.widget.webview.bean.WxPayBean;
import com.calvoria.zbase.widget.webview.model.H5LoginApi;
import com.calvoria.zbase.widget.webview.view.IH5LoginAct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class H5LoginPresenterAct extends BasePresenter<IH5LoginAct> {

    public H5LoginApi mH5LoginApi;
    private H5LoginApi mPayApi;
    /**
     * Same object as the view, held as a Context.
     */
    public Context mContext;

    public H5LoginPresenterAct(IH5LoginAct view) {
        super(view);
        mContext = (Context)view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void init() {
        mH5LoginApi = BaseApplication.instance().getApiRetrofit().create(H5LoginApi.class);
        // A second service built from the same Retrofit and interface, used only for the pay
        // calls.
        mPayApi = BaseApplication.instance().getApiRetrofit().create(H5LoginApi.class);
    }

    /**
     * 请求H5 cookies
     */
    public void requestH5Cookies() {
        // Only the authkey is sent, without the common-parameter wrapping the pay requests use.
        HashMap<String, String> params = new HashMap<>();
        params.put("authkey", mLoginKey);
        mH5LoginApi.getH5Cookie(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<H5Cookie>>() {
                    @Override
                    public void onHttpError() {
                        // An HTTP error runs the base handling first, then tells the view.
                        super.onHttpError();
                        getView().onHttpError();
                    }

                    @Override
                    public void onSuccess(BaseResult<H5Cookie> h5CookieBaseResult) {
                        boolean isSuccess = ServerErrorUtil.isSuccess(h5CookieBaseResult, true);
                        if (isSuccess) {
                            // On success the view gets the cookie value from
                            // data.qudonghealth_cookie.
                            getView().setCookie(h5CookieBaseResult.data.qudonghealth_cookie);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }

    /**
     * 发起阿里支付签名
     */
    public void aliPay(String payType, String order_id) {
        // Sent fields: token, order_id and type, passed through
        // WillRequestUtil.getAppCommParamsASecurity.
        Map<String, String> startParameter = new HashMap<>();
        startParameter.put("token", mLoginKey);
        startParameter.put("order_id", order_id);
        startParameter.put("type", payType);
        mPayApi.getAliPaySign(WillRequestUtil.getAppCommParamsASecurity(startParameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> stringBaseResult) {
                        boolean isSuccess = ServerErrorUtil.isSuccess(stringBaseResult, true);
                        if (isSuccess) {
                            // The signature string in data goes to the view; a rejected result and
                            // a failed request both end in launchPayError.
                            getView().launchAliPaySucess(stringBaseResult.data);
                        } else {
                            getView().launchPayError();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getView().launchPayError();
                    }
                });
    }

    /**
     * 发起微信支付签名
     */
    public void wxPay(String payType, String order_id) {
        Map<String, String> startParameter = new HashMap<>();
        startParameter.put("token", mLoginKey);
        startParameter.put("order_id", order_id);
        startParameter.put("type", payType);
        // Same fields and endpoint as aliPay, but the data is parsed as WxPayBean and passed to
        // launchWxPaySucess.
        mPayApi.getWXPaySign(WillRequestUtil.getAppCommParamsASecurity(startParameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<WxPayBean>>() {
                    @Override
                    public void onSuccess(BaseResult<WxPayBean> wxPayBeanBaseResult) {
                        boolean isSuccess = ServerErrorUtil.isSuccess(wxPayBeanBaseResult, true);
                        if (isSuccess) {
                            getView().launchWxPaySucess(wxPayBeanBaseResult.data);
                        } else {
                            getView().launchPayError();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getView().launchPayError();
                    }
                });
    }
}
