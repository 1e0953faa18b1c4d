/*
 * Asks the server for details read from an uploaded card image and hands the result to the view,
 * tagged with the same image URL so the view can match each reply to its request. Each show_
 * method builds a form map from the inherited mLoginKey and the URL, wraps it with the app's
 * common parameters and posts it through mModel. Requests run on the RxJava io scheduler and
 * results arrive on the Android main thread. mModel is only set by init(), so init() must run
 * before any show_ call.
 */
package com.calvoria.zbase.asynccard;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AsyncCardPresenter extends BasePresenter<IAsyncCardView>{

    /**
     * Retrofit-generated client for the three card endpoints; it stays null until init() runs.
     */
    private IAsyncCardModel mModel;

    public AsyncCardPresenter(IAsyncCardView view) {
        super(view);
    }

    @Override
    public void init() {
        // Creates the client from the shared Retrofit instance held by the application singleton.
        mModel = BaseApplication.instance().getApiRetrofit().create(IAsyncCardModel.class);
    }


    /**
     * Posts the image URL to the bank card endpoint and reports either the parsed bean or a
     * failure, both keyed by that URL.
     */
    public void show_bank_card(final String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("url", url);
        mModel.show_bank_card(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubAsyncBankCardBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the request finishes, so the callback
                        // is skipped rather than calling into a missing view.
                        if (getView() == null)
                            return;
                        getView().asyncBankCardInfoFailed(url);
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubAsyncBankCardBean> response) {
                        if (getView() == null)
                            return;
                        // Transport errors and server-side rejections both end in
                        // asyncBankCardInfoFailed, so the view cannot tell them apart.
                        if (ServerErrorUtil.isSuccess(response, false)) {
                            getView().asyncBankCardInfo(url, response.data);
                        } else {
                            getView().asyncBankCardInfoFailed(url);
                        }
                    }
                });
    }

    /**
     * photoType is not sent to the server; it is only carried through to the callbacks so the view
     * knows which ID card photo the reply belongs to.
     */
    public void show_idcard(int photoType, final String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("url", url);
        mModel.show_idcard(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubAsyncIdCardResultBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().asyncIdCardInfoFailed(photoType, url);
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubAsyncIdCardResultBean> response) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(response, false)) {
                            getView().asyncIdCardInfo(photoType, url, response.data);
                        } else {
                            getView().asyncIdCardInfoFailed(photoType, url);
                        }
                    }
                });
    }

    /**
     * Same flow as show_bank_card but against the trade card endpoint, delivering a
     * MiniClubAsyncCompanyBean or a failure for the URL.
     */
    public void show_trade_card(final String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("url", url);
        mModel.show_trade_card(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubAsyncCompanyBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().asyncCompanyInfoFailed(url);
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubAsyncCompanyBean> response) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(response, false)) {
                            getView().asyncCompanyInfo(url, response.data);
                        } else {
                            getView().asyncCompanyInfoFailed(url);
                        }
                    }
                });
    }
}
