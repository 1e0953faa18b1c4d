/*
 * Sends the share dialog's network requests and reports each outcome back to an IShareVideoView.
 * Every public request method builds a map holding the login token and its own fields, passes it
 * through WillRequestUtil.getAppCommParamsASecurity, subscribes on the io scheduler and delivers
 * on the main thread. mModel is created in init, so init must run before any request; the
 * callbacks turn a transport error or an unsuccessful BaseResult into the view's matching failure
 * method and a success into its success method.
 */
package com.calvoria.zbase.widget.dialog.share.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.share.ShareUrlBean;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.share.model.IShareVideoModel;
import com.calvoria.zbase.widget.dialog.share.view.IShareVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareVideoPresenter extends BasePresenter<IShareVideoView> {

    /**
     * Retrofit proxy for the share endpoints; it stays null until init assigns it, and a request
     * method called before that fails with a NullPointerException at the mModel call.
     */
    private IShareVideoModel mModel;

    public ShareVideoPresenter(IShareVideoView view) {
        super(view);
    }

    /**
     * Records a share; every int is sent as a decimal string via concatenation, so channel 3
     * becomes "3". The view hears addShareRecord on success and addShareRecordFail on any error.
     */
    public void addShareRecord(int type, int channel, String mark, int shareId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type + "");
        map.put("channel", channel + "");
        map.put("mark", mark);
        map.put("share_id", shareId + "");
        // The map goes through the common-params helper before reaching the endpoint, and results
        // are observed on the main thread because both callbacks call into the view.
        mModel.requestAddShareRecord(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().addShareRecordFail();
                }

                @Override
                public void onSuccess(BaseResult<CommonResBean> result) {
                    // A result that ServerErrorUtil.isSuccess rejects goes to the same failure
                    // method as a network error, so the view cannot tell the two apart.
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().addShareRecord();
                    } else {
                        getView().addShareRecordFail();
                    }
                }
            });
    }

    /**
     * clickType is never sent to the server; it is captured as a final local and handed back with
     * the URL so the view can match the URL to the action that asked for it.
     */
    public void getShareUrl(int type, int channel, int id, final int clickType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type + "");
        map.put("channel", channel + "");
        map.put("id", id + "");
        mModel.requestShareUrl(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<ShareUrlBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().getShareUrlFail();
                }

                @Override
                public void onSuccess(BaseResult<ShareUrlBean> result) {
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().getShareUrl(result.data.url, clickType);
                    } else {
                        getView().getShareUrlFail();
                    }
                }
            });
    }

    /**
     * Sends did to the delete endpoint; on success the view receives the server's CommonResBean
     * from result.data.
     */
    public void deleteVideo(int did) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", did + "");
        mModel.requestDelete(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().deleteFail();
                }

                @Override
                public void onSuccess(BaseResult<CommonResBean> result) {
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().deleteSucess(result.data);
                    } else {
                        getView().deleteFail();
                    }
                }
            });
    }

    /**
     * Sends the new power_level for did; on success the view is given back the power_level that
     * was requested, not a value read from the response.
     */
    public void privateVideo(int did, final int power_level) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", did + "");
        map.put("power_level", power_level + "");
        mModel.requestPrivate(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().privateFail();
                }

                @Override
                public void onSuccess(BaseResult<CommonResBean> result) {
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().privateSucess(power_level);
                    } else {
                        getView().privateFail();
                    }
                }
            });
    }

    /**
     * Sends typeId as type_id together with did; on success result.data is passed to reportSucess.
     */
    public void reportVideo(int did, int typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type_id", typeId + "");
        map.put("did", did + "");
        mModel.requestReport(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().reportFail();
                }

                @Override
                public void onSuccess(BaseResult<CommonResBean> result) {
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().reportSucess(result.data);
                    } else {
                        getView().reportFail();
                    }
                }
            });
    }

    /**
     * Sends did to the dislike endpoint; on success result.data is passed to unInterestSucess.
     */
    public void unInterest(int did) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("did", did + "");
        mModel.requestUnInterest(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<CommonResBean>>() {

                @Override
                public void onFail(Throwable e) {
                    getView().unInterestFail();
                }

                @Override
                public void onSuccess(BaseResult<CommonResBean> result) {
                    if (ServerErrorUtil.isSuccess(result, false)) {
                        getView().unInterestSucess(result.data);
                    } else {
                        getView().unInterestFail();
                    }
                }
            });
    }

    @Override
    public void init() {
        // Builds the proxy from the application-wide Retrofit instance; every request method
        // depends on this having run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IShareVideoModel.class);
    }

}
