/*
 * Fetches the message-home banner, which also carries the user's VIP fields, using the token and
 * the device coordinates when they are known. On a successful result it first stores four VIP
 * integers in SharedPreferences, then hands the banner to the view. Code that reads those keys
 * therefore sees the values from the latest successful load. init must run first to create the
 * Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.im.model.IMessageHomeBannerModel;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageHomeBannerPresenter extends BasePresenter<IMessageHomeBannerView> {
    private IMessageHomeBannerModel mModel;
    public MessageHomeBannerPresenter(IMessageHomeBannerView view) {
        super(view);
    }

    public void get_banner() {
        HashMap<String, Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        // The location can be null; in that case only the token and the common parameters are
        // sent.
        HomeLocationBean location= BaseApplication.instance().getCurrentLocation();
        if(location!=null){
            // Coordinates are sent only for a non-zero latitude. No area code is sent here, unlike
            // the share list.
            if(location.lat != 0){
                params.put("lat",location.lat);
                params.put("lon",location.lon);
            }
        }
        mModel.get_banner(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MessageTopBanner>>() {
                    @Override
                    public void onSuccess(BaseResult<MessageTopBanner> result) {
                        if (getView() == null) {
                            return;
                        }

                        // A non-success status is neither stored nor shown, and setBannerFailed is
                        // not called for it; only a thrown error reaches that callback.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            // These values are written before setBanner, so the preferences
                            // already hold the new values when the view is called.
                            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_STATUS",result.data.vip_status);
                            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_TYPE",result.data.vip_type);
                            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_SMALL_VIP",result.data.small_vip);
                            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_BIG_VIP",result.data.big_vip);
                            getView().setBanner(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        // On a thrown error the stored VIP keys keep whatever values they held
                        // before.
                        getView().setBannerFailed();
                    }
                });

    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IMessageHomeBannerModel.class);

    }
}
