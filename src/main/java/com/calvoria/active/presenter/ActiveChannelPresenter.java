/*
 * Drives channel selection for the view through the Retrofit model created in init. Each public
 * method builds a parameter map with the login token and an optional area code, passes it through
 * WillRequestUtil.getAppCommParams, and calls one endpoint. Requests run on the io scheduler and
 * results are delivered on the Android main thread. Only responses that ServerErrorUtil.isSuccess
 * accepts reach the view. init must run before any request, since it is the only place in this
 * class that assigns mModel.
 */
package com.calvoria.active.presenter;

import android.text.TextUtils;

import com.calvoria.active.model.IActiveChannelModel;
import com.calvoria.active.view.IActiveChannelView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveChannelResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ActiveChannelPresenter extends BasePresenter<IActiveChannelView> {

    /**
     * Retrofit proxy for the channel endpoints; null until init() runs.
     */
    private IActiveChannelModel mModel;

    public ActiveChannelPresenter(IActiveChannelView view) {
        super(view);
    }

    /**
     * Loads the channel list; when areaCode is null or empty, the area_code key is left out
     * entirely rather than sent blank.
     */
    public void getActiveChannel(final String areaCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        Observable<BaseResult<ActiveChannelResultBean>> observable = mModel.get_channel(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveChannelResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ActiveChannelResultBean> baseBeans) {
                        // The response arrives asynchronously, so the view may be gone by now; in
                        // that case the result is dropped.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseBeans, true)) {
                            getView().get_channel(baseBeans.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IActiveChannelModel.class);
    }

    /**
     * Saves the selected channels: checkedList is sent unchanged as the single channel_ids field
     * of a form-encoded POST.
     */
    public void set_channel(String checkedList, String areaCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_ids",checkedList);
        map.put("token", mLoginKey);
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        Observable<BaseResult<Object>> observable = mModel.set_channel(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseBeans) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseBeans, true)) {
                            // Success carries no data, so the view is only told that the save
                            // finished.
                            getView().set_channel();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Despite the set_ prefix, this is a GET, and its returned channels go to get_channel_default
     * rather than get_channel, so the view can tell the two results apart.
     */
    public void set_channel_default(final String areaCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        Observable<BaseResult<ActiveChannelResultBean>> observable = mModel.set_channel_default(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveChannelResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ActiveChannelResultBean> result) {
                        if (getView()==null)return;
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().get_channel_default(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
