/*
 * Presenter for the two share requests. init builds the Retrofit IShareModel. Each public method
 * packs the login token and its arguments into a string map, passes it through
 * WillRequestUtil.getAppCommParamsASecurity, runs the call on the io scheduler, and reports back
 * to IShareView on the main thread. Responses are dropped when getView returns null.
 */
package com.calvoria.zbase.share;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter extends BasePresenter<IShareView> {

    /**
     * Null until init runs, and both request methods dereference it.
     */
    private IShareModel mModel;

    public SharePresenter(IShareView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(IShareModel.class);
    }

    /**
     * 添加分享记录
     * @param type
     * @param channel
     * @param mark
     * @param shareId
     */
    public void addShareRecord(int type, int channel,
                                 String mark, int shareId) {
        // The map only accepts String values, so numbers are turned into strings with + "":
        // shareId 42 is sent as "42".
        Map<String, String> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("type", type + "");
        map.put("channel", channel + "");
        map.put("mark", mark);
        map.put("share_id", shareId + "");

        mModel.requestAddShareRecord(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CommonResBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that arrives but that ServerErrorUtil does not count as a
                        // success is reported the same way as a network failure.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().addShareRecord();
                        } else {
                            getView().addShareRecordFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().addShareRecordFail();
                    }
                });
    }

    /**
     * 获取分享url
     * @param type
     * @param channel
     * @param id
     * @param shareType
     */
    public void getShareUrl(int type, int channel, int id, int shareType) {
        // shareType is not part of the request. The callback captures it and hands it back with
        // the URL, so the view knows which share it asked for.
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
                    public void onSuccess(BaseResult<ShareUrlBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // Only the url field of ShareUrlBean is passed on.
                            getView().getShareUrl(result.data.url, shareType);
                        } else {
                            getView().getShareUrlFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Transport errors and rejected responses both end in getShareUrlFail,
                        // which gets no detail about the cause.
                        getView().getShareUrlFail();
                    }
                });
    }

}
