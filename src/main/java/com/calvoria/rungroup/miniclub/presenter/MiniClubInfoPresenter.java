/*
 * Loads a club's information for an IMiniClubInfoView and attaches the device's current position
 * when one is known. getMiniClubInfo reads the location from BaseApplication and adds it to the
 * parameter map along with mLoginKey and the club id. The map goes through the Retrofit model from
 * init on the io scheduler, and the result is handled on the main thread. Only a response the
 * success check accepts reaches the view, and errors are dropped.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubInfoModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Description : Presenter:Mini俱乐部信息
 */
public class MiniClubInfoPresenter extends BasePresenter<IMiniClubInfoView> {
    private IMiniClubInfoModel mModel;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubInfoPresenter(IMiniClubInfoView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubInfoModel.class);
    }

    /**
     * Description MiniClub 获取信息
     * Param clubId  俱乐部id
     */
    public void getMiniClubInfo(int clubId){
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        // Both coordinates default to 0, so coordinates are still sent when no location is
        // available.
        double lon = 0, lat= 0;
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        // getCurrentLocation may return null, in which case the zero defaults are kept.
        if(location != null){
            lon = location.lon;
            lat = location.lat;
        }
        // Only longitude decides which branch runs. With lon 120 and lat 0 the real values are
        // sent. With lon 0 and lat 30 the else branch runs and both are sent as 0, as Integer
        // values rather than Double.
        if(lon!=0){
            parameter.put("lat", lat);
            parameter.put("lon", lon);
        }else{
            parameter.put("lat", 0);
            parameter.put("lon", 0);
        }
        mModel.getMiniClubInfo(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubInfoBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // A failed request gives the view no callback.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubInfoBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setMiniCLubInfo(result.data);
                        }
                    }
                });
    }
}
