/*
 * Pushes a title, path and logo for a club to WeChat through the robot API, then tells an
 * IClubRobotSendWXView how it went. init() builds the Retrofit service into mModel, so it must run
 * before sendToWX, which would otherwise dereference null. sendToWX packs its arguments into a
 * form map and runs the POST on an IO thread. The outcome comes back on the Android main thread as
 * sendToWXSuccess or sendToWXFailed.
 */
package com.calvoria.rungroup.miniclub.robot;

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

public class ClubRobotSendWXPresenter extends BasePresenter<IClubRobotSendWXView> {

    /**
     * Retrofit service for the robot endpoints; it stays null until init() runs.
     */
    private IClubRobotModel mModel;

    public ClubRobotSendWXPresenter(IClubRobotSendWXView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubRobotModel.class);
    }


    /**
     * The map keys are the form field names the push endpoint receives; the token is the inherited
     * mLoginKey.
     */
    public void sendToWX(int clubId,int type,String title,String path,String logo){
        Map<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        map.put("type",type);
        map.put("title",title);
        map.put("path",path);
        map.put("logo",logo);
        // The map goes through WillRequestUtil.getAppCommParams, and the map it returns becomes
        // the request fields.
        mModel.sendToWX(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When getView() returns null the result is dropped instead of throwing.
                        if (getView() == null) {
                            return;
                        }
                        getView().sendToWXFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that arrives but that ServerErrorUtil does not accept is
                        // reported to the view the same way as a transport failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().sendToWXSuccess();

                        } else {
                            getView().sendToWXFailed();
                        }
                    }
                });
    }
}
